package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sh.teammanager.interfaces.OnProgressBarListener;

/**
 * 横向进度条：已完成部分、百分比文字、未完成部分依次排在一行
 */
public class NumberProgressBar extends View {

    private int maxProgress = 100;
    private int currentProgress = 0;

    private int reachedBarColor = Color.rgb(255, 125, 0);
    private int unreachedBarColor = Color.rgb(204, 204, 204);
    private int textColor = Color.rgb(255, 125, 0);

    /**
     * Sizes are set in dp and sp and converted to pixels once, in the constructor.
     */
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float textSize;
    private float textOffset;

    private Paint reachedBarPaint;
    private Paint unreachedBarPaint;
    private Paint textPaint;

    private final RectF reachedRect = new RectF();
    private final RectF unreachedRect = new RectF();

    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedBarHeight = dp2px(1.5f);
        unreachedBarHeight = dp2px(1.0f);
        textSize = sp2px(10);
        textOffset = dp2px(3.0f);
        initPaints();
    }

    private void initPaints() {
        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * A wrap_content height fits the taller of the text and the bars, plus vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        float barHeight = Math.max(reachedBarHeight, unreachedBarHeight);
        float contentHeight = Math.max(textPaint.descent() - textPaint.ascent(), barHeight);
        int suggestedHeight = (int) Math.ceil(contentHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(suggestedWidth, widthMeasureSpec),
                resolveSize(Math.max(suggestedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float contentWidth = right - left;
        if (contentWidth <= 0) {
            return;
        }
        float centerY = getHeight() / 2.0f;

        // The text sits right after the reached part, so it moves along as progress grows.
        String text = getProgress() * 100 / getMax() + "%";
        float textWidth = textPaint.measureText(text);

        float reachedEnd = left + contentWidth * getProgress() / getMax();
        // Keep the text inside the view: near 100% it is pushed back so it ends at the right edge.
        float textStart = reachedEnd + textOffset;
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
            reachedEnd = textStart - textOffset;
        }

        if (getProgress() > 0 && reachedEnd > left) {
            reachedRect.set(left, centerY - reachedBarHeight / 2.0f, reachedEnd, centerY + reachedBarHeight / 2.0f);
            canvas.drawRect(reachedRect, reachedBarPaint);
        } else {
            // Nothing reached yet: the text starts at the left edge without a gap.
            textStart = left;
        }

        float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2.0f;
        canvas.drawText(text, textStart, textBaseline, textPaint);

        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            unreachedRect.set(unreachedStart, centerY - unreachedBarHeight / 2.0f, right, centerY + unreachedBarHeight / 2.0f);
            canvas.drawRect(unreachedRect, unreachedBarPaint);
        }
    }

    /**
     * Adds by to the current progress, stopping at max, and tells the listener. A value of 0 or
     * less leaves the progress as it is but still reports it.
     */
    public void incrementProgressBy(int by) {
        if (by > 0) {
            setProgress(Math.min(getProgress() + by, getMax()));
        }
        if (listener != null) {
            listener.onProgressChange(getProgress(), getMax());
        }
    }

    public int getProgress() {
        return currentProgress;
    }

    /**
     * Values outside 0 to max are ignored.
     */
    public void setProgress(int progress) {
        if (progress <= getMax() && progress >= 0) {
            this.currentProgress = progress;
            invalidate();
        }
    }

    public int getMax() {
        return maxProgress;
    }

    /**
     * Only a positive max is taken. A current progress above it is cut down to it, not rescaled.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.maxProgress = max;
            if (currentProgress > max) {
                currentProgress = max;
            }
            invalidate();
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
