package com.sq.yipincar.widget.indexrecyclerview.suspension;

/**
 * Describe：悬浮组件接口
 */
public interface ISuspensionInterface {

    /**
     * @return 悬浮的文字
     */
    String getSuspensionTag();

    /**
     * @return 是否展示悬浮组件
     * <p>
     * 1、个自渲染布局ItemView自处理，某些特定情况下不需要悬浮，如：加载更布局，
     * 只需要在绑定的时候控制是否展示suspension就好，至于文字可以不用清空
     * <p>
     * 2、如果全部的ItemView都需要悬浮，则直接返回true即可
     */
    boolean isShowSuspension();
}
