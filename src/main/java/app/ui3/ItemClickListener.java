/*
 * Click listener tied to one fixed position, fixed when the listener is built: each click on its
 * view is passed to the OnItemSelectedListener with that position.
 */
package app.ui3;

import android.view.View;

public final class ItemClickListener implements android.view.View.OnClickListener
{
	public final OnItemSelectedListener listener;
    public final int position;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
	public ItemClickListener(OnItemSelectedListener listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.onItemSelected(position);
    }

}
