/*
 * Hosts the app's four main tabs in a view pager that is driven by a bottom navigation bar, and
 * runs the start-up work. onCreate records the screen size, builds the bar and the pager, and
 * picks the first tab from the "fragment" intent extra. It then starts a service-expiry check, and
 * either logs in as a tourist (when no token is stored) or sends a launch analytics event chosen
 * by role and login type. The bar's click handler and currentIndex together decide whether a tap
 * switches pages or scrolls the current tab to the top. A FontSizeEvent from the event bus
 * restarts the activity on the mine tab, and the back key goes through a two-press exit guard.
 */
package com.sq.yipincar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sq.bottomnavigation.BottomNavigation;
import com.sq.bottomnavigation.BottomNavigationItem;
import com.sq.yipincar.adapter.viewpager.MainPagerAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.FontSizeEvent;
import com.sq.yipincar.bean.StickyEvent;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.fragment.BuyCarFragment;
import com.sq.yipincar.ui.fragment.CredibilityFragment;
import com.sq.yipincar.ui.fragment.HomeFragment;
import com.sq.yipincar.ui.fragment.MineFragment;
import com.sq.yipincar.utils.AppManager;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding, and
     * they stay null until that call. The FrameLayout is the container that switchFragment adds
     * fragments into.
     */
    @BindView(R.id.ll_fragmemt)
    FrameLayout llFragmemt;
    @BindView(R.id.bottom_navigation)
    BottomNavigation bottomNavigation;

    /**
     * The four tab fragments are created in initViewPager. Their order in the fragments list (0
     * home, 1 credibility, 2 buy car, 3 mine) matches both the order of the navigation items and
     * the values of currentIndex.
     */
    HomeFragment homeFragment;
    CredibilityFragment credibilityFragment;
    BuyCarFragment buyCarFragment;
    MineFragment mineFragment;

    MainPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Compared with the tapped item's tag to tell a re-tap on the shown tab from a switch; it
     * defaults to 0 if no branch in onCreate sets it.
     */
    int currentIndex;//记录当前fragment位置

    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press always falls into the toast branch.
     */
    private long exitTime;

    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sq.yipincar.R.layout.activity_main);
        // Registration is what lets onMessageEvent receive FontSizeEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must run before initBottomNavigation and initViewPager, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        // Stores "no" under the key "isFrist" on every creation of this screen.
        SharedPreferenceUtils.putString("isFrist", "no");
        //初始化屏幕宽度和高度
        DisplayMetrics dm = new DisplayMetrics();// 有关显示的信息
        // Fills dm with the default display's pixel size, which is then kept in MyApplication's
        // static fields for other code to read.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        MyApplication.widthPixels = dm.widthPixels;// 屏幕的宽度(像素)
        MyApplication.heightPixels = dm.heightPixels;// 屏幕的高度(像素)

        initBottomNavigation();
        initViewPager();

        // No extra opens tab 0, "mineFragment" opens tab 3 and "buyCarFragment" opens tab 2. Any
        // other value selects nothing explicitly and leaves currentIndex at 0. Both the bar and
        // the pager are set in each branch so that they agree, and the page change is made without
        // smooth scrolling.
        String type_fragment = getIntent().getStringExtra("fragment");
        if (type_fragment == null) {
            bottomNavigation.setCurrentSelectedItem(0);
            viewPager.setCurrentItem(0, false);
            currentIndex = 0;
        } else if (type_fragment.equals("mineFragment")) {
            bottomNavigation.setCurrentSelectedItem(3);
            viewPager.setCurrentItem(3, false);
            currentIndex = 3;
        } else if (type_fragment.equals("buyCarFragment")) {
            bottomNavigation.setCurrentSelectedItem(2);
            viewPager.setCurrentItem(2, false);
            currentIndex = 2;

            // On the buy-car route, the mere presence of an "add" extra posts a StickyEvent with
            // toTop set to true.
            String add = getIntent().getStringExtra("add");
            if (add != null) {
                StickyEvent event = new StickyEvent();
                event.setToTop(true);
                EventBus.getDefault().post(event);
            }
        }

        // The expiry check is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        isDown(map);

        // 如果token为空，就用设备唯一标识进行游客登录
        if (UserHelper.getToken().equals("")) {
            // With no stored token, the device id is sent as "only_sign". On success, touristLogin
            // saves a user marked as a tourist.
            Map<String, Object> m = new HashMap<>();
            m.put("only_sign", DeviceUtils.getUuid());
            touristLogin(m);
        } else {
            Map<String, Object> m = new HashMap<>();
            m.put("token", UserHelper.getToken());
            // Role 5 is the value touristLogin stamps on tourist users, so a stored tourist logs
            // "Launch_UID". Other users are split by login_type: 2 Weixin, 1 QQ, 3 Weibo, and any
            // other value Phone.
            if (UserHelper.getUserInfo().getRole_id() == 5) {
                UmengUtil.onEvent(MainActivity.this, "Launch_UID", m);
            } else {
                int loginType = UserHelper.getUserInfo().getLogin_type();
                if (loginType == 2) {
                    UmengUtil.onEvent(MainActivity.this, "Launch_Weixin", m);
                } else if (loginType == 1) {
                    UmengUtil.onEvent(MainActivity.this, "Launch_QQ", m);
                } else if (loginType == 3) {
                    UmengUtil.onEvent(MainActivity.this, "Launch_Weibo", m);
                } else {
                    UmengUtil.onEvent(MainActivity.this, "Launch_Phone", m);
                }
            }
        }
        // String concatenation turns a null channel into the text "null" in the log.
        Log.e("ChannelName", getChannelName(this) + "");
    }

    /**
     * 获取渠道名
     *
     * @param ctx 此处习惯性的设置为activity，实际上context就可以
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannelName(Context ctx) {
        // Reads the UMENG_CHANNEL meta-data from the application entry. It returns null for a null
        // context, a missing package manager, missing info or meta-data, or a
        // NameNotFoundException. If meta-data exists but lacks the key, get returns null and
        // String.valueOf(Object) yields the string "null", not a null reference.
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 游客登录
     */
    private void touristLogin(Map<String, Object> map) {
        // The request is composed with RxSchedulers bound to this activity. Only a response with
        // code 1 changes state; other codes and errors leave the stored user untouched.
        RetrofitFactory.create(ApiService.class)
                .touristLogin(map)
                .compose(RxSchedulers.compose(this.activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult value) {
                        if (value.getCode() == 1) {
                            // value.getData() is serialized back to JSON and parsed again as
                            // UserInfo, which turns whatever generic structure Gson produced for
                            // the data field into a typed object.
                            Gson gson1 = new Gson();
                            String data = gson1.toJson(value.getData());
                            Gson gson2 = new Gson();
                            UserInfo userInfo = gson2.fromJson(data, new TypeToken<UserInfo>() {
                            }.getType());
                            // Role 5 and the tourist flag are set before saving, so later launches
                            // take the "Launch_UID" branch in onCreate.
                            userInfo.setRole_id(5);
                            userInfo.setIsTourist(1);
                            UserHelper.save(userInfo);
                            // 统计游客启动
                            Map<String, Object> m = new HashMap<>();
                            // The token is read back after UserHelper.save, so the event carries
                            // the newly issued token.
                            m.put("token", UserHelper.getToken());
                            UmengUtil.onEvent(MainActivity.this.activity, "Launch_UID", m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取手机 屏幕物理尺寸以及像素密度等信息
     */
    public static void getScreenRelatedInformation(Context context) {
        // Looks up the window manager and reads the default display's metrics into local
        // variables; a null service ends the method early.
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        //如果等于null，说明系统服务中没有这个服务。
        if (windowManager == null) {
            //直接返回
            return;
        }

    /*
    DisplayMetrics是一个描述普通显示信息的结构，例如显示大小、密度、字体
    DisplayMetrics提供的一些常用属性如下。

    density:屏幕的逻辑密度
    densityDpi：屏幕上每英寸的点数
    heightPixels:屏幕的绝对高度
    widthPixels:屏幕的绝对宽度
    scaleDensity:屏幕上字体显示的缩放系数
    xdpi:屏幕的物理密度
    ydpi：屏幕Y轴的物理密度
     */
        DisplayMetrics outMetrics = new DisplayMetrics();
        /*
        getMetrics()  方法说明：

        Gets display metrics that describe the size and density of this display.
        The information is contained in the given outDisplayMetrics object, overwriting any preexisting data there.
         */
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // 宽度，像素点个数。
        int widthPixels = outMetrics.widthPixels;
        // 高度，像素点个数。
        int heightPixels = outMetrics.heightPixels;
        // 像素密度
        int densityDpi = outMetrics.densityDpi;
        // 对于240dpi 的屏幕 density = 1.5
        float density = outMetrics.density;
        float scaledDensity = outMetrics.scaledDensity;
    }

    /**
     * Items are added in the order news, credibility, buy car, mine, which must match the fragment
     * order in initViewPager because the click handler uses the item tag as the pager index.
     */
    private void initBottomNavigation() {
        bottomNavigation.addItem(getString(R.string.news),
                R.drawable.ic_bar_news_unselected, R.drawable.ic_bar_news_selected);
        bottomNavigation.addItem(getString(R.string.credibility),
                R.drawable.ic_bar_credibility_unselected, R.drawable.ic_bar_credibility_selected);
        bottomNavigation.addItem(getString(R.string.buy_car),
                R.drawable.ic_bar_buy_car_unselected, R.drawable.ic_bar_buy_car_selected);
        bottomNavigation.addItem(getString(R.string.my),
                R.drawable.ic_bar_mine_unselected, R.drawable.ic_bar_mine_selected);
        bottomNavigation.setTitleSelectedColor(getColor2(R.color.main));
        bottomNavigation.setOnClickListener(new BottomNavigation.OnClickListener() {
            @Override
            public void onClick(BottomNavigationItem item) {
                // The cast unboxes the tag and throws if the tag is not an Integer.
                int intValue = (int) item.getTag();//获取当前点击item的下标
                // A tap on the tab already shown calls that fragment's toTop; the home tab first
                // releases its video. A null fragment returns early, which leaves currentIndex
                // unchanged, as it would be anyway.
                if (currentIndex == intValue) {//当前fragment并且点击也是当前fragment，实现双击回到顶部的功能
                    if (currentIndex == 0) {//首页
                        if (homeFragment == null) {//获取fragment是否为空
                            return;
                        } else {
                            homeFragment.releaseVideo();//释放视频
                            homeFragment.toTop();
                        }
                    } else if (currentIndex == 1) {
                        if (credibilityFragment == null) {//获取fragment是否为空
                            return;
                        } else {
                            credibilityFragment.toTop();
                        }
                    } else if (currentIndex == 2) {
                        if (buyCarFragment == null) {//获取fragment是否为空
                            return;
                        } else {
                            buyCarFragment.toTop();
                        }
                    } else if (currentIndex == 3) {
                        if (mineFragment == null) {//获取fragment是否为空
                            return;
                        } else {
                            mineFragment.toTop();
                        }
                    }
                } else {
                    // A tap on a different tab moves the pager without animation. The bar is not
                    // set here, so the selection on the bar presumably comes from the widget's own
                    // click handling.
                    viewPager.setCurrentItem(intValue, false);
                }
                // Runs after both branches, so a switch makes the tapped tab the new current tab.
                currentIndex = intValue;//记录当前fragment位置
            }
        });
    }

    private void initViewPager() {
        // List position is the page index: adding in a different order would break the index
        // mapping with the navigation bar and onCreate's start tab.
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        credibilityFragment = new CredibilityFragment();
        buyCarFragment = new BuyCarFragment();
        mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(credibilityFragment);
        fragments.add(buyCarFragment);
        fragments.add(mineFragment);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with four
        // pages none of them is destroyed when tabs change.
        viewPager.setOffscreenPageLimit(3);

    }

    /**
     * 切换Fragment
     */
    private void switchFragment(String tag) {
        // Switches tabs by hand with hide, add and show on the ll_fragmemt container, keyed by the
        // tags "0" to "3", all inside one transaction. Each case sets the status bar (the main
        // color with dark mode for home, white with light mode for the others), creates the target
        // fragment if it is null, hides the other three, adds the target if needed, then shows and
        // commits it. An unknown tag commits nothing.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        switch (tag) {
            case "0":
                //设置StatusBar颜色和模式
                StatusBarUtil.setColor(activity, getColor2(R.color.main), 0);
                StatusBarUtil.setDarkMode(activity);

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }

                // The other fragments are hidden before the target is added and shown, and
                // everything goes into the same transaction so that a single commit applies it
                // all.
                hideFragment(manager, fragmentTransaction, credibilityFragment, "1");
                hideFragment(manager, fragmentTransaction, buyCarFragment, "2");
                hideFragment(manager, fragmentTransaction, mineFragment, "3");

                addFragment(manager, fragmentTransaction, homeFragment, "0");
                fragmentTransaction.show(homeFragment).commit();
                break;
            case "1":
                //设置StatusBar颜色和模式
                StatusBarUtil.setColor(activity, getColor2(R.color.white), 0);
                StatusBarUtil.setLightMode(activity);

                if (credibilityFragment == null) {
                    credibilityFragment = new CredibilityFragment();
                }

                //  释放home的视频播放
                homeFragment.releaseVideo();
                hideFragment(manager, fragmentTransaction, buyCarFragment, "2");
                hideFragment(manager, fragmentTransaction, mineFragment, "3");
                hideFragment(manager, fragmentTransaction, homeFragment, "0");

                addFragment(manager, fragmentTransaction, credibilityFragment, "1");
                fragmentTransaction.show(credibilityFragment).commit();
                break;
            case "2":
                //设置StatusBar颜色和模式
                StatusBarUtil.setColor(activity, getColor2(R.color.white), 0);
                StatusBarUtil.setLightMode(activity);

                if (buyCarFragment == null) {
                    buyCarFragment = new BuyCarFragment();
                }

                homeFragment.releaseVideo();
                hideFragment(manager, fragmentTransaction, mineFragment, "3");
                hideFragment(manager, fragmentTransaction, homeFragment, "0");
                hideFragment(manager, fragmentTransaction, credibilityFragment, "1");

                addFragment(manager, fragmentTransaction, buyCarFragment, "2");
                fragmentTransaction.show(buyCarFragment).commit();
                break;
            case "3":
                //设置StatusBar颜色和模式
                StatusBarUtil.setColor(activity, getColor2(R.color.white), 0);
                StatusBarUtil.setLightMode(activity);

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }

                // 释放home的视频播放
                homeFragment.releaseVideo();
                hideFragment(manager, fragmentTransaction, homeFragment, "0");
                hideFragment(manager, fragmentTransaction, credibilityFragment, "1");
                hideFragment(manager, fragmentTransaction, buyCarFragment, "2");

                addFragment(manager, fragmentTransaction, mineFragment, "3");
                fragmentTransaction.show(mineFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param fragmentManager fragment管理
     * @param fragmentTransaction 具体操作 fragment事物
     * @param fragment        需要隐藏的fragment
     * @param tag             标签
     */
    private void hideFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, Fragment fragment, String tag) {
        // A hide is queued only for a fragment that is non-null, visible, added, and registered
        // under the tag. Otherwise the call does nothing, so it can be called for fragments that
        // were never added.
        if (fragment != null && !fragment.isHidden() && fragment.isAdded() && fragmentManager.findFragmentByTag(tag) != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * 添加Fragment
     *
     * @param fragmentManager fragment管理器
     * @param fragmentTransaction 具体操作 fragment事物
     * @param fragment        需要添加的fragment
     * @param tag             标签
     */
    private void addFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, Fragment fragment, String tag) {
        // The fragment must be non-null, and callers create it just before this call. It is added
        // only when it is not already added and the tag is free, so repeated switches do not add
        // the same fragment twice.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.ll_fragmemt, fragment, tag);
        }
    }

    /**
     * 判断服务是否到期
     */
    private void isDown(Map<String, Object> map) {
        // Only code 2 has an effect: a toast, then AppManager exits the whole app. Any other code
        // and any error are ignored.
        RetrofitFactory.create(ApiService.class)
                .isDown(map)
                .compose(RxSchedulers.compose(this.activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult value) {
                        if (value.getCode() == 2) {
                            showToast("服务器过期，请续费");
                            AppManager.getInstance().appExit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard makes the unregister call run only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(MainActivity.this)) {
            EventBus.getDefault().unregister(MainActivity.this);
        }
    }

    /**
     * Restarts this screen in place: the launching intent is reused, and the "fragment" extra
     * routes onCreate to tab 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeEvent event) {
        if (event != null) {
            /**
             * 修改字体大小
             */
            Intent mIntent = getIntent();
            // The restarted screen opens on the mine tab through the "fragment" extra.
            mIntent.putExtra("fragment", "mineFragment");
            // overridePendingTransition(0, 0) around finish and startActivity, together with
            // FLAG_ACTIVITY_NO_ANIMATION, suppresses the transition animations of the restart.
            overridePendingTransition(0, 0);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(mIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs first; the result is then forwarded to UMShareAPI.
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is fully consumed: true is returned for both down and up, so the default
        // back behaviour never runs. Only the first down (repeat count 0) calls exitApp, which
        // means holding the key does not count as a second press. All other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()==0){
                exitApp();
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    private void exitApp() {
        // Two presses within 2000 ms exit the app. For example, a press at t=10000 shows the toast
        // and sets exitTime to 10000. A press at 11500 gives 1500, which is at most 2000, so the
        // app exits. A press at 12500 gives 2500, which shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            Map<String, Object> map = new HashMap();
            map.put("token", UserHelper.getToken());
            // "Terminate" is logged with the current token just before AppManager exits the app.
            UmengUtil.onEvent(activity, "Terminate", map);
            AppManager.getInstance().appExit();
        }
    }
}
