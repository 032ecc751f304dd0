/*
 * Stand-in for LuckyWheelView of the LuckyWheel library (rubikstudio.library), which no registry
 * serves: a wheel of coloured slices labelled with their topText, the first slice starting under
 * the pointer at the top and the rest following clockwise. It turns setRound full turns, stops with
 * the target slice under the pointer and then reports that slice's index to the listener.
 */
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        setRotation(getRotation() % 360);
        // A turn of 360 - (index + 0.5) * sweep brings the middle of slice index to the top.
        animate().rotation(round * 360f + 360f - (index + 0.5f) * sweep)
                .setDuration(round * 1000L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.LuckyRoundItemSelected(index);
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty())
            return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 8);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            slicePaint.setColor(items.get(i).color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, slicePaint);
            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            canvas.drawText(items.get(i).topText, cx, cy - radius * 0.8f, textPaint);
            canvas.restore();
        }
    }
}
