// Stand-in for fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView
// (AlphabetIndex-Fast-Scroll-RecyclerView, not served), with the setters ContactsFragment calls.
package fastscroll.app.fastscrollalphabetindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

/**
 * A RecyclerView with an index bar along its right edge listing the sections of its adapter (when
 * the adapter is a SectionIndexer). Touching or dragging on the bar scrolls the list to the
 * touched section's first row; that section's name can be drawn in a highlight colour, and a
 * large preview of it in the middle of the list while the finger is down.
 */
public class AlphabetIndexFastScrollRecyclerView extends RecyclerView {

    private final float density = getResources().getDisplayMetrics().density;
    private final float barWidth = 24 * density;
    private final float maxTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    private Object[] sections;
    private boolean indexBarVisible = true;
    private boolean previewVisible = true;
    private boolean highlightVisible = false;
    private int highlightColor = Color.BLUE;
    /** The section last touched on the bar, or -1. */
    private int currentSection = -1;
    private boolean touchingBar = false;

    private final AdapterDataObserver sectionsObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            readSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            readSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            readSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            readSections();
        }
    };

    public AlphabetIndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public AlphabetIndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        invalidate();
    }

    /**
     * Whether the large letter of the touched section shows while the bar is touched.
     */
    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
        invalidate();
    }

    /**
     * Whether the touched section is drawn in the highlight colour on the bar.
     */
    public void setIndexBarHighLateTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }

    /**
     * @param colorRes a colour resource id, such as R.color.color_gold
     */
    public void setIndexbarHighLateTextColor(int colorRes) {
        highlightColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(sectionsObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(sectionsObserver);
        }
        readSections();
    }

    /**
     * Reads the sections again from the adapter, which also lets it work out where they start.
     */
    private void readSections() {
        Adapter adapter = getAdapter();
        sections = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        currentSection = -1;
        invalidate();
    }

    private boolean hasBar() {
        return indexBarVisible && sections != null && sections.length > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!hasBar()) {
            return;
        }
        barRect.set(getWidth() - barWidth, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        paint.setColor(0x20000000);
        canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, paint);

        float slot = barRect.height() / sections.length;
        paint.setTextSize(Math.min(maxTextSize, slot * 0.9f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sections.length; i++) {
            boolean highlighted = highlightVisible && i == currentSection;
            paint.setColor(highlighted ? highlightColor : Color.DKGRAY);
            paint.setFakeBoldText(highlighted);
            float baseline = barRect.top + slot * i + (slot - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), baseline, paint);
        }
        paint.setFakeBoldText(false);

        if (previewVisible && touchingBar && currentSection >= 0) {
            float size = 64 * density;
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            paint.setColor(0x99000000);
            canvas.drawRoundRect(new RectF(left, top, left + size, top + size), 8 * density, 8 * density, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2);
            canvas.drawText(String.valueOf(sections[currentSection]), left + size / 2,
                    top + (size - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onBar(event)) {
                    touchingBar = true;
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchingBar) {
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingBar) {
                    touchingBar = false;
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean onBar(MotionEvent event) {
        return hasBar() && event.getX() >= getWidth() - barWidth
                && event.getY() >= getPaddingTop() && event.getY() <= getHeight() - getPaddingBottom();
    }

    /**
     * Scrolls so that the first row of the section under this height is at the top.
     */
    private void scrollToSectionAt(float y) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        int section = (int) ((y - getPaddingTop()) / height * sections.length);
        section = Math.max(0, Math.min(sections.length - 1, section));
        currentSection = section;
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }
}
