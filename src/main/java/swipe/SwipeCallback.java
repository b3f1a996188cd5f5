/*
 * Subclasses supply only onSwiped. ItemTouchHelper calls onChildDraw on every frame while a row is
 * swiped or settling, and the painted strip grows with the row's offset, so the colour fills
 * exactly the gap the row leaves behind.
 */
package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.scannerpdf.R;

/**
 * Swipe-to-delete for a list row: a row swipes left or right (no dragging) over a delete-coloured
 * background; what a finished swipe does is the subclass's onSwiped.
 */
public abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final Paint background = new Paint();

    public SwipeCallback(Context context) {
        // Drag flags 0 turn dragging off. The swipe flags allow both directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        background.setColor(ContextCompat.getColor(context, R.color.swipe_delete_background));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No row is ever moved, and returning false reports that.
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        // dX is the row's horizontal shift. With left 0 and dX 120, a right swipe paints 0 to 120.
        // On a row ending at 1080, dX -120 paints 960 to 1080. dX 0 paints nothing.
        if (dX > 0) {
            canvas.drawRect(row.getLeft(), row.getTop(), row.getLeft() + dX, row.getBottom(), background);
        } else if (dX < 0) {
            canvas.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), background);
        }
        // The super call comes after the rectangle, so the row's default translation by dX is
        // still drawn over it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
