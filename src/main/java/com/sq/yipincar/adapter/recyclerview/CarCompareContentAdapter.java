/*
 * Shows one column of car-configuration values per item, each column being its own vertical
 * RecyclerView, and keeps the columns and a separate lead list scrolled in step. Every bind adds
 * the column's list to observerList; when a column scrolls while dragging or settling, scrollAll
 * reads its first visible row and the decorated bottom of its first child and jumps the lead list
 * and every other column to the same point. A touch down stops every observed list so one gesture
 * drives the sync at a time.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.CarModelConfig;
import com.sq.yipincar.utils.DeviceUtils;

import java.util.HashSet;
import java.util.List;

public class CarCompareContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<CarModelConfig.ConfigBean> leftList;
    private List<List<CarModelConfig.ConfigBean>> contentList;
    private Context mContent;


    /**
     * Every column list ever bound; a recycled holder brings back the same RecyclerView, so the
     * set does not grow when that holder is rebound.
     */
    public HashSet<RecyclerView> observerList = new HashSet<>();

    /**
     * Last synced first-visible position and offset, -1 until the first sync.
     */
    public int firstPos = -1;

    public int firstOffset = -1;

    /**
     * Scrolled by scrollAll along with the columns but not added to observerList, so its own
     * touches and scrolls are not handled here.
     */
    RecyclerView leadRecycler;

    public CarCompareContentAdapter(List<CarModelConfig.ConfigBean> leftList, List<List<CarModelConfig.ConfigBean>> contentList, RecyclerView leadRecycler) {
        this.leftList = leftList;
        this.contentList = contentList;
        this.leadRecycler = leadRecycler;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContent = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_buy_car_compare_content, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final RecyclerView contentRecycler = (RecyclerView) holder.getView(R.id.rv_content);
        // A new inner adapter is built on every bind for this column's value list.
        final BaseQuickAdapter adapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_compare_content_item, contentList.get(position)) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindCompareValue(helper, (CarModelConfig.ConfigBean) item);
            }

            protected void bindCompareValue(BaseViewHolder helper, CarModelConfig.ConfigBean detail) {
                TextView tv_title = (TextView) helper.getView(R.id.tv_title);
                // Rows without a model value show an empty cell; only the first value is shown.
                if (detail.getModelExcess() == null || detail.getModelExcess().isEmpty() || detail.getModelExcess().get(0) == null) {
                    tv_title.setText("");
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                    return;
                }
                String compareValue = detail.getModelExcess().get(0).getValue();
                tv_title.setText(compareValue);
                // Values containing 元 (yuan) use the main color; both colors are set on every bind
                // because cells are recycled.
                if (compareValue.contains("元")) {
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                } else {
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                }
            }
        };
        contentRecycler.setLayoutManager(new LinearLayoutManager(mContent));
        contentRecycler.setNestedScrollingEnabled(false);
        contentRecycler.setAdapter(adapter);
        observerList.add(contentRecycler);
        // Decorations are removed before one is added, otherwise every rebind of a recycled holder
        // would stack another 1dp gap.
        for (int i = contentRecycler.getItemDecorationCount() - 1; i >= 0; i--) {
            contentRecycler.removeItemDecorationAt(i);
        }
        contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets a 1dp gap below, and the first cell a 1dp gap above as well.
                outRect.bottom = DeviceUtils.dp2px(1);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DeviceUtils.dp2px(1);
                }
            }
        });

        contentRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Any new finger halts all columns, so a fling still running in one column
                    // stops pushing the others; returning false lets the list handle the touch
                    // normally.
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                        for (RecyclerView recyclerView : observerList) {
                            //现将所有的recyclerview都停止滚动
                            recyclerView.stopScroll();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        contentRecycler.setHasFixedSize(true);

        // A recycled holder already has the scroll listener from its last bind.
        contentRecycler.clearOnScrollListeners();

        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls while dragging or settling are propagated; the jumps scrollAll
                // makes on the other lists leave them idle, so they do not echo back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    scrollAll(recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * Aligns everything with the scrolled list: the next row, firstPos + 1, is placed where the
     * first visible row's decorated bottom ends. For example with row 4 first and its bottom at
     * 30px, the others call scrollToPositionWithOffset(5, 30). A target without a layout manager
     * is skipped.
     */
    public void scrollAll(RecyclerView recyclerView) {
        //获取控件滚动了多少
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();//查询内容左上角第一个可见的view的position
        View firstVisiView = layoutManager.getChildAt(0);//获取这个view
        // Nothing is laid out yet, so there is nothing to align to.
        if (firstVisiView == null) {
            return;
        }
        int top = layoutManager.getDecoratedBottom(firstVisiView);

        LinearLayoutManager leftllm = (LinearLayoutManager) leadRecycler.getLayoutManager();
        if (leftllm != null) {//当列表刷新的时候，layoutmanager可能为空,需要判断下
            this.firstPos = firstPos;
            this.firstOffset = top;
            leftllm.scrollToPositionWithOffset(this.firstPos + 1, this.firstOffset);
        }

        for (RecyclerView recyclerView2 : observerList) {
            if (recyclerView != recyclerView2) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView2.getLayoutManager();
                if (llm != null) {//当列表刷新的时候，layoutmanager可能为空,需要判断下
                    this.firstPos = firstPos;
                    this.firstOffset = top;
                    llm.scrollToPositionWithOffset(this.firstPos + 1, this.firstOffset);
                }
            }
        }
    }

    /**
     * Like scrollAll but jumps every observed column, including the given one, and leaves the lead
     * list alone.
     */
    public void scrollAllRecycler(RecyclerView recyclerView) {
        //获取控件滚动了多少
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();//查询内容左上角第一个可见的view的position
        View firstVisiView = layoutManager.getChildAt(0);//获取这个view
        if (firstVisiView == null) {
            return;
        }
        int top = layoutManager.getDecoratedBottom(firstVisiView);


        for (RecyclerView recyclerView2 : observerList) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView2.getLayoutManager();
            if (llm != null) {//当列表刷新的时候，layoutmanager可能为空,需要判断下
                this.firstPos = firstPos;
                this.firstOffset = top;
                llm.scrollToPositionWithOffset(this.firstPos + 1, this.firstOffset);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero unless both the left list and the column list are non-empty; otherwise one item per
        // column.
        return leftList != null && leftList.size() > 0 && contentList != null && contentList.size() > 0 ? contentList.size() : 0;
    }


    /**
     * 根据子view的位置返回view类型
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 reports a different type, but onCreateViewHolder ignores the type and
        // inflates the same layout for both.
        return position == 0 ? 0 : 1;
    }

}
