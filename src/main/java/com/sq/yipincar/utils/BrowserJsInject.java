package com.sq.yipincar.utils;

/**
 * Script injected into video pages: the page's own full-screen requests are turned into calls of
 * window.local_obj.playing(), which the WebView host answers by toggling full screen itself.
 */
public class BrowserJsInject {

    /**
     * @param url the loaded page; the same script serves every page.
     */
    public static String fullScreenByJs(String url) {
        return "javascript:(function(){"
                + "if(window.__fullScreenHooked){return;}"
                + "window.__fullScreenHooked=true;"
                + "function toggle(){if(window.local_obj){window.local_obj.playing();}"
                + "return window.Promise?Promise.resolve():undefined;}"
                + "var v=HTMLVideoElement.prototype;"
                + "v.webkitEnterFullscreen=v.webkitEnterFullScreen=toggle;"
                + "var e=Element.prototype;"
                + "e.requestFullscreen=e.webkitRequestFullscreen=e.webkitRequestFullScreen=toggle;"
                + "document.exitFullscreen=document.webkitExitFullscreen=document.webkitCancelFullScreen=toggle;"
                + "})()";
    }
}
