package com.sq.yipincar.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The header of one ranking; its sub-items are the HotRank rows shown under it.
 */
public class HotRankLevel1 extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    private String title;

    public HotRankLevel1(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
