/*
 * Holds the views of an avatar layout with a badge, a flag, a label, a particle view and a shape
 * component. The constructor assigns each one once, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavelio.ui.components.ShapeComponent;
import com.quavelio.ui.components.particleView.ParticleView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarParticleBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircleImageView avatar;

    public final ImageView badge;

    public final ImageView flag;

    public final TextView label;

    public final ParticleView particles;

    public final ShapeComponent shape;

    /**
     * Parameter order differs from field order: badge and flag come before the avatar, and the
     * label comes last. Every argument is stored unchecked.
     */
    public AvatarParticleBinding(ConstraintLayout root, ImageView badge,
            ImageView flag, CircleImageView avatar,
            ParticleView particlesView, ShapeComponent shapeComponent,
            TextView labelView) {
        this.root = root;
        this.badge = badge;
        this.flag = flag;
        this.avatar = avatar;
        this.particles = particlesView;
        this.shape = shapeComponent;
        this.label = labelView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
