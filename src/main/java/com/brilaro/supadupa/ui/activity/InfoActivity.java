/*
 * Builds an about screen. It binds its views, sets up a back-navigating toolbar pushed below the
 * status bar, and shows the app's version name and code. It then colors the background, toolbar,
 * texts and license list from the installed color set. Injection and view binding must both finish
 * before any bound field or colorsModel is used later in onCreate.
 */
package com.brilaro.supadupa.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.larswerkman.licenseview.LicenseView;
import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import javax.inject.Inject;

public class InfoActivity extends SupadupaActivity
{

    @BindView(R.id.icon) ImageView icon;

    @BindView(R.id.version) TextView version;

    @BindView(R.id.createdBy) TextView createdBy;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.toolbarHolder) FrameLayout toolbarHolder;

    @BindView(R.id.name) TextView name;

    @BindView(R.id.activity_app_info) LinearLayout root;

    @BindView(R.id.licenseview) LicenseView licenseView;

    @Inject public ColorsModel colorsModel;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is drawn behind the status bar, which is why toolbarHolder later gets the
        // status bar height added as top padding.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setContentView(R.layout.activity_app_info);

        SupadupaApplication.getComponent().inject(this);

        // ButterKnife looks the views up in the content view, so the content view has to be set
        // first.
        ButterKnife.bind(this);

        setupToolbarWithTitleRes(toolbar, R.string.info_target_label);

        applyStatusBarPadding(toolbarHolder);

        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionNumber = packageInfo.versionCode;

            // A version name "2.1" with code 21 shows as "2.1 (21)".
            version.setText(versionName + " (" + versionNumber + ")");
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        SupadupaColors colors = colorsModel.getInstalled();

        toolbarHolder.setBackgroundColor(colors.getColor(SupadupaColors.ID.PRIMARY));

        root.setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND));

        int primaryTextColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT);

        int secondaryTextColor = colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT);

        name.setTextColor(primaryTextColor);

        version.setTextColor(secondaryTextColor);

        createdBy.setTextColor(secondaryTextColor);

        licenseView.setColors(colors);

        try
        {
            licenseView.setLicenses(R.xml.licenses);
        }
        catch(Exception e)
        {
        }
    }
}
