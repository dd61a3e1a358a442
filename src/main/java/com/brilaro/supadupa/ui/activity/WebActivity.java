/*
 * Shows a web page in a WebView, with its address as the title, for a URL passed by start under
 * the "extras.url" extra. An intent without that extra closes the activity at once. The finish
 * button, wired by the generated binding, also closes it.
 */
package com.brilaro.supadupa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilaro.supadupa.R;

public class WebActivity extends AppCompatActivity
{

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.title) TextView title;

    @BindView(R.id.finish) ImageView finish;

    @BindView(R.id.web_view) WebView webView;

    public static void start(Context context, String link)
    {
        Intent intent = new Intent(context, WebActivity.class);

        intent.putExtra("extras.url", link);

        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // finish() does not return from onCreate, so the page setup sits in the else branch and is
        // skipped when the extra is missing.
        if (!intent.hasExtra("extras.url")) finish();
        else
        {
            setSupportActionBar(toolbar);

            String url = intent.getStringExtra("extras.url");

            title.setText(url);

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());

            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.finish) public void onFinishTapped()
    {
        finish();
    }
}
