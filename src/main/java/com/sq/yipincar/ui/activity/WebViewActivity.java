/*
 * Shows a web page in a WebView under a toolbar whose only visible control is a back button, and
 * filters out requests that look like ad traffic. onCreate binds the views, reads the "url" extra,
 * sets up the toolbar and then the WebView, which loads that URL as its last step. Each resource
 * request the page makes goes through NoAdWebViewClient. It asks hasAd whether the lowercased URL
 * contains any keyword from a fixed table, and a match gets an empty response instead of network
 * data.
 */
package com.sq.yipincar.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Page address taken from the launching Intent's "url" extra; it is read in onCreate before
     * initWebView, which passes it to loadUrl.
     */
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks the annotated
        // ids up in the window's view tree and throws if they are absent.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        setToolbar();

        initWebView();
    }

    /**
     * Registered on the back button and both right icons, but only the back id has a case, so a
     * tap on either icon does nothing (setToolbar hides them anyway).
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
        }
    }

    /**
     * Hides everything but the back arrow; the share and collect drawables are still assigned to
     * the hidden right-side icons.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.GONE);

        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//启用支持JavaScript

        //缩放至屏幕的大小
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Wide viewport plus overview mode lets a page that declares a wide layout start zoomed
        // out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);//启用html5的localStorage功能
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(webView.getSettings().getMixedContentMode());
        }

        // The client is installed before loadUrl so that the first page load already passes
        // through the ad filter.
        webView.setWebViewClient(new NoAdWebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Runs for the page's resource requests and either defers to normal loading or returns an
     * empty response, depending on hasAd.
     */
    public class NoAdWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            String newUrl =  url.toLowerCase();
            if (!hasAd(newUrl)) {
                // The base WebViewClient returns null, which tells the WebView to fetch the
                // resource itself, so passing the lowercased URL here does not change what gets
                // loaded.
                return super.shouldInterceptRequest(webView, newUrl);
            } else {
                // A response with null MIME type, encoding and body gives the page nothing for
                // this resource, so the request never reaches the network.
                WebResourceResponse res = new WebResourceResponse(null, null, null);
                return res;
            }
        }
    }
    /**
     * Builds the keyword table anew on every call, so each intercepted request costs one map build
     * plus a scan of the keys. The url must already be lowercase, because only the keys are
     * lowercased before comparing. It returns true on the first key found and false when none
     * match, so HashMap iteration order cannot change the result.
     */
    private boolean hasAd(final String url) {
        Map<String, String> keyword = new HashMap<String, String>();
        keyword.put("c.baidu.com","baidu");
        keyword.put("a.baidu.com","baidu");
        keyword.put("sogou.com","sohu");
        keyword.put("union.sogou.com","sohu");
        keyword.put("images.sohu.com/cs/jsfile/js/c.js","sohu");
        keyword.put("cpro.baidu.com","cpro");
        keyword.put("cbjs.baidu.com","cbjs");
        keyword.put("pos.baidu.com","pos");
        keyword.put("nsclick.baidu.com","nsclick");
        keyword.put("s.lianmeng.360.cn","cpro");
        keyword.put("cpro.baidustatic.com","cpro");
        keyword.put("cpro2.baidustatic.com","cpro2");
        keyword.put("ubmcmm.baidustatic.com","ubmcmm");
        keyword.put("com.vpon.adon.android.WebInApp","Vpo");
        keyword.put("com.google.ads","AdMob");
        keyword.put("com.google.android.gms.ads","谷歌广告");
        keyword.put("com.mobisage.android","adsage");
        keyword.put("com.adchina.android.ads.views","AdChina");
        keyword.put("com.mt.airad.MultiAD","MultiAD");
        keyword.put("com.greystripe.android.sdk","Greystripe");
        keyword.put("com.mdotm.android.ads","MdotM");
        keyword.put("com.millennialmedia.android","MillennialMedia");
        keyword.put("com.mt.airad.MultiAD","AirAD");
        keyword.put("com.inmobi.androidsdk","InMobi");
        keyword.put("cn.aduu.adsdk","aduu");
        keyword.put("com.donson.momark","Momark");
        keyword.put("com.doumob.main","Doumob");
        keyword.put("com.iadpush.adp.IA","IadPush");
        keyword.put("cn.appmedia.ad","Appmedia");
        keyword.put("com.zestadz.android","ZestADZ");
        keyword.put("com.smaato.SOMA","Smaato");
        keyword.put("com.l.adlib_android","LSense");
        keyword.put("com.energysource.szj","AdTouch");
        keyword.put("net.cavas.show","芒果");
        keyword.put("com.adsmogo.adview","芒果");
        keyword.put("com.lmmob.ad.sdk","力美");
        keyword.put("com.lmmob.sdk","力美");
        keyword.put("com.mobisage.android","艾德思奇");
        keyword.put("net.youmi.android","有米");
        keyword.put("net.youmi.toolkit.android","有米推送");
        keyword.put("cn.domob.android.ads","多盟");
        keyword.put("com.adwo.adsdk","安沃");
        keyword.put("com.winad.android.ads","赢告");
        keyword.put("com.winad.android.wall","赢告");
        keyword.put("com.winad.android.adwall.push","赢告推送");
        keyword.put("com.wiyun.common","微云");
        keyword.put("com.wiyun.offer","微云");
        keyword.put("com.wooboo.adlib_android","哇棒");
        keyword.put("com.tencent.mobwin","聚赢");
        keyword.put("com.baidu.mobads","百度广告");
        keyword.put("com.umengAd.android","友盟");
        keyword.put("com.fractalist.sdk.base.sys","飞云");
        keyword.put("net.miidi.ad.wall","米迪");
        keyword.put("net.miidi.ad.banner","米迪 ");
        keyword.put("com.suizong.mobplate.ads","随踪");
        keyword.put("com.telead.adlib_android","天翼");
        keyword.put("com.telead.adlib.adwall","天翼");
        keyword.put("com.l.adlib_android","百分联通");
        keyword.put("com.mobile.app.adlist","第七传媒");
        keyword.put("com.mobile.app.adpush","第七传媒");
        keyword.put("com.adzhidian.view","指点传媒");
        keyword.put("com.huawei.hiad.core","华为聚点");
        keyword.put("cn.aduu.adsdk","优友");
        keyword.put("com.izp","亿赞普");
        keyword.put("com.waps.OffersWebView","万普世纪");
        keyword.put("com.adsmogo.offers.adapters","万普世纪");
        keyword.put("com.bypush","艾普 ");
        keyword.put("com.dianle","点乐 ");
        keyword.put("com.yjfsdk.advertSdk","易积分");
        keyword.put("com.juzi.main","桔子平台");
        keyword.put("com.etonenet.pointwall","移通");
        keyword.put("com.kuguo.ad","酷果");
        keyword.put("com.kuguo.pushads","酷果推送广告");
        keyword.put("com.dianru.push","酷果推送广告");
        keyword.put("com.longmob.service","掌龙广告平台");
        keyword.put("com.dianru.sdk","点入广告");
        keyword.put("com.nd.dianjin.activity","91点金");
        keyword.put("com.nd.dianjin.service","91点金");
        keyword.put("com.snowfish.cn","易接");
        keyword.put("cn.ganga.offline.cn","易接");
        keyword.put("cn.casee","架势");
        keyword.put("com.wqmobile","帷千");
        keyword.put("com.ignitevision.android","天幕");
        keyword.put("com.mobisage","艾德思奇");
        keyword.put("com.iflytek.voiceads","讯飞移动广告");
        keyword.put("com.qq.e.ads","腾讯广告");

        // Each key is lowercased and looked for as a substring of the lowercased URL, so a host
        // key matches whatever path or query follows it. Repeated keys just overwrite the label,
        // and the labels are never read.
        for (String key : keyword.keySet()) {
            if (url.contains(key.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

}
