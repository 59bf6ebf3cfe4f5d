/*
 * Adds pull-to-refresh and scroll-to-bottom load-more to a ListView, reporting both through one
 * OnRefreshListener. The header and footer are measured once, then hidden by a top padding of
 * minus their own height. onTouchEvent turns a downward drag into header padding and moves
 * currentState through Pull_Down, Release_Refresh and Refreshing, while onScroll and
 * onScrollStateChanged detect the end of the list and reveal the footer. The refreshing state and
 * isLoadMoving stay set until the caller calls onRefreshFinish, which hides whichever of the two
 * was active.
 */
package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.OnRefreshListener;
import com.sh.teammanager.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Y of the last ACTION_DOWN, the base for the drag offset in ACTION_MOVE; reset to -1 on
     * ACTION_UP.
     */
    private int downY;
    /**
     * Copied from onScroll; pulling the header is only allowed while this is 0.
     */
    private int firstVisibleItemPosition;
    private int footerViewHeight;
    private int headerViewHeight;
    private View footerView;
    private View headerView;
    /**
     * True from the start of a load-more until onRefreshFinish, so a second onLoadMoring call
     * cannot start meanwhile.
     */
    private boolean isLoadMoving;
    /**
     * Set by onScroll while the last item is on screen.
     */
    private boolean isScroll2Bottom;
    private Animation downAnim;
    private Animation upAnim;
    private DisplayMode currentState;
    public enum DisplayMode{
        Pull_Down,
        Release_Refresh,
        Refreshing
    }

    private ImageView ivArrow;
    private TextView tvState;
    private OnRefreshListener mOnRefreshListener;
    private boolean isHeaderShow;
    private boolean isFootShow;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentState=DisplayMode.Pull_Down;
        isScroll2Bottom=false;
        isLoadMoving=false;
        // Both flags are true here, so the header and footer are always added by this constructor.
        isHeaderShow=true;
        isFootShow=true;
        if(isHeaderShow){
            initHeader();
        }

        if(isFootShow){
            initFooter();
        }
        setOnScrollListener(this);
    }

    private void initFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.listview_refresh_footer, null);
        measureView(footerView);
        footerViewHeight = footerView.getMeasuredHeight();
        // A negative top padding equal to the measured height hides the footer until load-more
        // reveals it.
        footerView.setPadding(0, -footerViewHeight, 0, 0);
        addFooterView(footerView);//添加尾页布局
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.listview_refresh_header, null);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_header_down);
        tvState = (TextView) headerView.findViewById(R.id.tv_header_state);
        ivArrow.setMinimumWidth(50);
        measureView(headerView);
        headerViewHeight = headerView.getMeasuredHeight();

        LogUtil.i("RefreshListView","头布局的高度: "+headerViewHeight);
        // Hidden the same way as the footer; the drag in onTouchEvent shrinks this negative
        // padding.
        headerView.setPadding(0,-headerViewHeight,0,0);
        addHeaderView(headerView);//添加头布局
        initAnimation();
    }

    private String getLastUpdateTime() {
        // Returns the current local time in year-month-day hour:minute:second form.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return currentTime;
    }

    private void initAnimation(){
        if(isHeaderShow){
            // upAnim turns the arrow from 0 to -180 degrees around its centre and downAnim from
            // -180 to -360, so the two flip it back and forth; fillAfter keeps the final angle
            // after each 500 ms run.
            upAnim = new RotateAnimation(0,-180,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f);
            upAnim.setDuration(500);
            upAnim.setFillAfter(true);
        }
        if(isFootShow){
            downAnim = new RotateAnimation(-180,-360,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f);
            downAnim.setDuration(500);
            downAnim.setFillAfter(true);
        }
    }

    /**
     * Measures a view that is not yet laid out so initHeader and initFooter can read its height; a
     * positive layout height is used exactly, otherwise the height is left unspecified so the
     * content decides it.
     */
    private void measureView(View view){
            ViewGroup.LayoutParams params=view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }
            int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
            int height;
            int tempHeight = params.height;
            if (tempHeight > 0) {
                height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
            } else {
                height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            view.measure(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isHeaderShow){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Whatever the state, the drag origin is cleared at the end of the gesture.
                    downY=-1;
                    // Released before passing the threshold: the header slides back out of sight.
                    if(currentState==DisplayMode.Pull_Down){
                        headerView.setPadding(0,-headerViewHeight,0,0);
                        break;
                    }

                    if(currentState==DisplayMode.Release_Refresh){
                        // Released past the threshold: the header is shown at full height while
                        // the listener refreshes.
                        headerView.setPadding(0,0,0,0);
                        currentState=DisplayMode.Refreshing;
                        refreshHeaderViewState();
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While refreshing, moves skip header handling and go to the list's own touch
                    // handling.
                    if(currentState==DisplayMode.Refreshing){
                        break;
                    }
                    int moveY=(int) ev.getY();
                    int offsetY=moveY-downY;
                    // Half the finger travel becomes padding; with a 100 px header, a 260 px drag
                    // gives -100 + 130 = 30, which exceeds 0 and switches to Release_Refresh,
                    // while a 150 px drag gives -25 and keeps or returns Pull_Down.
                    int paddingTop=-headerViewHeight+offsetY/2;
                    // Only at the top of the list and only while dragging downward from the
                    // ACTION_DOWN point.
                    if(firstVisibleItemPosition==0&&paddingTop>-headerViewHeight){
                        if(paddingTop>0&&currentState==DisplayMode.Pull_Down ){
                            LogUtil.i("RefreshListView","松开刷新");
                            currentState=DisplayMode.Release_Refresh;
                            refreshHeaderViewState();
                        }else if(paddingTop<0&&currentState==DisplayMode.Release_Refresh){
                            LogUtil.i("RefreshListView","下拉刷新");
                            currentState=DisplayMode.Pull_Down;
                            refreshHeaderViewState();
                        }
                        headerView.setPadding(0,paddingTop,0,0);
                        // Consuming the move here stops the list from scrolling while the header
                        // is being pulled.
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void onRefreshFinish() {
        // A load-more in progress takes priority; otherwise the header is hidden, the arrow shown
        // again and the text set back to the pull prompt. Only one of the two is reset per call.
        if (isLoadMoving && isFootShow) {
            isLoadMoving = false;
            isScroll2Bottom = false;
            footerView.setPadding(0, -footerViewHeight, 0, 0);
        } else {
            if(isHeaderShow){
                headerView.setPadding(0,-headerViewHeight,0,0);
                ivArrow.setVisibility(View.VISIBLE);
                currentState=DisplayMode.Pull_Down;
                tvState.setText("下拉刷新");
            }

        }
    }

    /**
     * Changes only the flag read by onTouchEvent and onRefreshFinish; the header added in the
     * constructor stays in the list.
     */
    public void isHeadRefresh(boolean isRefresh){
        isHeaderShow=isRefresh;
    }

    /**
     * Likewise read by onScrollStateChanged and onRefreshFinish; the footer stays added.
     */
    public void isFootMore(boolean isMore){
        isFootShow=isMore;
    }


    /**
     * Maps currentState to arrow and text: Pull_Down plays downAnim, Release_Refresh plays upAnim,
     * and Refreshing stops and hides the arrow until onRefreshFinish makes it visible.
     */
    private void refreshHeaderViewState(){
        if(currentState==DisplayMode.Pull_Down){
            ivArrow.startAnimation(downAnim);
            tvState.setText("下拉刷新");
        }else if(currentState==DisplayMode.Release_Refresh){
            ivArrow.startAnimation(upAnim);
            tvState.setText("松开刷新");
            
        }else if(currentState==DisplayMode.Refreshing){
            ivArrow.clearAnimation();
            ivArrow.setVisibility(GONE);
            tvState.setText("正在刷新中..");
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(isFootShow){
            Log.e("liub","scrollState == " + scrollState);
            Log.e("liub","SCROLL_STATE_IDLE == " + OnScrollListener.SCROLL_STATE_IDLE);
            Log.e("liub","SCROLL_STATE_FLING == " + OnScrollListener.SCROLL_STATE_FLING);
            // Load-more starts when scrolling stops or a fling begins while the end is visible and
            // no load is running.
            if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING){
            Log.e("liub","isScroll2Bottom == " + isScroll2Bottom);
            Log.e("liub","isLoadMoving == " + isLoadMoving);
            if(isScroll2Bottom&&!isLoadMoving){
                footerView.setPadding(0,0,0,0);
                // Jumps to the last position so the revealed footer is on screen.
                setSelection(getCount());
                isLoadMoving =true;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onLoadMoring();
                }
            }

            }

        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisibleItemPosition = firstVisibleItem;
        LogUtil.i("RefreshListView", "onScroll: " + firstVisibleItem + ", " + visibleItemCount + ", " + totalItemCount);
        // The end is visible when the first visible index plus the visible count reaches the
        // total, e.g. 5 + 6 >= 11; a total of 0 never counts as the bottom.
        if(firstVisibleItem + visibleItemCount >=totalItemCount && totalItemCount > 0){
            isScroll2Bottom=true;
        }else{
            isScroll2Bottom=false;
        }

    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

}
