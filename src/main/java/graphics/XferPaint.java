package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * Paint subclass that clamps alpha and ignores text locales.
 */
public final class XferPaint extends Paint {

    public XferPaint(){
        super();
    }
    public XferPaint(int flags){
        super(flags);
    }
    public XferPaint(PorterDuff.Mode mode){
        super(ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Below API 30 the clamped alpha is written straight into the color's alpha byte.
    @Override
    public final void setAlpha(int alpha) {
        // Alpha 300 clamps to 255 (0xFF) and -5 to 0; the low 24 RGB bits of the current color are
        // kept.
        if(Build.VERSION.SDK_INT < 30)
            setColor(Math.max(0, Math.min(255, alpha)) << 24 | (getColor() & 0x00_FFFFFF));
        else
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    // Text locales are ignored.
    @Override
    public final void setTextLocales(LocaleList loc) {}
}
