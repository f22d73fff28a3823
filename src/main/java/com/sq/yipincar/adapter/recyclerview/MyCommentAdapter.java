/*
 * Shows the user's comments in a single-layout list, with one text line per
 * MineDetail.CommentBean, and hides the divider under the last row.
 */
package com.sq.yipincar.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.MineDetail;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommentItem(helper, (MineDetail.CommentBean) item);
    }

    public MyCommentAdapter(@Nullable List data) {
        super(R.layout.recycler_item_my_comment, data);

    }

    protected void bindCommentItem(BaseViewHolder helper, MineDetail.CommentBean commentBean) {
        // For example, with 3 items the row at position 2 hides its line. The else branch is
        // needed because a recycled row may still have the line hidden from when it sat last.
        if(helper.getAdapterPosition()==mData.size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A null comment shows as empty text.
        tvTitle.setText(commentBean.getComment() == null ? "" : commentBean.getComment());
    }


}
