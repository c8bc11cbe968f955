/*
 * Stand-in for the OneHybrid (Fusion) hybrid SDK (outside SDK): the hybrid web page container. Shows the "url"
 * extra in a WebView whose JS bridge object "OneHybrid" has invoke(module, method, argsJson): it runs the method
 * that the module exported under that module name (export) marks with that JS name, with the JSON arguments and
 * a callback that answers the page through OneHybrid.onCallBack(module, method, [args]).
 */
package com.didi.onehybrid;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.hundredtwentyfivefwmfwlvky;
import com.didi.onehybrid.jsbridge.hundredtwentyfiveyeokfaj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionWebActivity extends Activity implements HybridableContainer {
    public static final String BRIDGE_NAME = "OneHybrid";

    private static final Map<String, Class<? extends BaseHybridModule>> EXPORTED = new ConcurrentHashMap<>();

    private final Map<String, BaseHybridModule> modules = new HashMap<>();
    private WebView webView;

    /** Makes the module callable from the pages under the name. */
    public static void export(String name, Class<? extends BaseHybridModule> module) {
        EXPORTED.put(name, module);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Runs the page's call; false when no exported module has that method. */
    public boolean invokeModule(String moduleName, String methodName, JSONObject args) {
        BaseHybridModule module = module(moduleName);
        if (module == null) {
            return false;
        }
        for (Method method : module.getClass().getMethods()) {
            hundredtwentyfiveyeokfaj js = method.getAnnotation(hundredtwentyfiveyeokfaj.class);
            if (js != null && js.hundredtwentyfiveaeuumahzy().equals(methodName)) {
                hundredtwentyfivefwmfwlvky callback = result -> answer(moduleName, methodName, result);
                try {
                    method.invoke(module, args == null ? new JSONObject() : args, callback);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(moduleName + "." + methodName, e);
                }
                return true;
            }
        }
        return false;
    }

    private BaseHybridModule module(String name) {
        BaseHybridModule module = modules.get(name);
        Class<? extends BaseHybridModule> type = EXPORTED.get(name);
        if (module == null && type != null) {
            try {
                module = type.getConstructor(HybridableContainer.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            modules.put(name, module);
        }
        return module;
    }

    private void answer(String moduleName, String methodName, Object[] result) {
        JSONArray args = new JSONArray();
        for (Object value : result) {
            args.put(value);
        }
        webView.evaluateJavascript(BRIDGE_NAME + ".onCallBack(" + JSONObject.quote(moduleName) + ","
                + JSONObject.quote(methodName) + "," + args + ")", null);
    }

    /** The JS bridge object of the page. */
    public class Bridge {
        @JavascriptInterface
        public void invoke(String moduleName, String methodName, String argsJson) {
            runOnUiThread(() -> {
                try {
                    invokeModule(moduleName, methodName, argsJson == null ? null : new JSONObject(argsJson));
                } catch (JSONException e) {
                    invokeModule(moduleName, methodName, null);
                }
            });
        }
    }
}
