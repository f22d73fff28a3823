package com.sq.yipincar.ui.activity;

import com.sq.yipincar.base.BaseActivity;

public class SearchActivity extends BaseActivity {
}
