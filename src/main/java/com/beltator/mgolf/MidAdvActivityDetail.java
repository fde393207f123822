/*
 * Shows HTML passed in the content intent extra in a WebView with JavaScript enabled, and closes
 * on the back key, the layout's back action or an app-wide exit.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class MidAdvActivityDetail extends SwipeBackActivity {
    private WebView     webView;
    private Dialog loadingDialog;

    /**
     * The caller must pass the page markup in the content extra; it is loaded as UTF-8 HTML with
     * no base URL.
     */
    private void loadContent(){
        String content = getIntent().getStringExtra("content");
        webView.getSettings().setJavaScriptEnabled(true);
        loadingDialog.show();
        webView.loadData(content, "text/html;charset=UTF-8", null);
        loadingDialog.cancel();
    }
    
    /**
     * Must run before loadContent, which uses both the dialog and the WebView.
     */
    private void initViews(){
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.setContentView(R.layout.dialog);
        webView = (WebView) findViewById(R.id.webView1);
    }
    
    public void btBack(View v){
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_preferbuy_pictxt);
        initViews();
        loadContent();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
        }
        // Every key, a handled back press included, is reported as unhandled.
        return false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // This screen closes on resume when the application-level flag shows the app exiting.
        if (((MgApplication) getApplication()).isExiting()) {
            finish();
        }
    }
}
