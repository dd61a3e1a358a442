/*
 * A scrolling view that lists license entries parsed from an XML resource. Each constructor adds
 * one vertical LinearLayout as the ScrollView's child. setLicenses then inflates one
 * license_layout row per entry into that layout. Colors are read only while rows are built, so
 * setColors must be called before setLicenses for the theme colors to apply.
 */
package com.larswerkman.licenseview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.LicenseEntry;
import unnamed.LicenseParser;

public class LicenseView extends ScrollView {

    /**
     * A ScrollView holds only one direct child, so every row goes into this layout instead of into
     * the view itself.
     */
    LinearLayout contentLayout;
    private SupadupaColors colors;

    public LicenseView(Context context) {
        super(context);
        this.initLayout();
    }

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public LicenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayout();
    }

    private void initLayout() {
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(contentLayout);
    }

    public void setLicenses(int resourceId) throws Resources.NotFoundException, XmlPullParserException, IOException {
        // An unknown id throws Resources.NotFoundException. Parse errors come out as
        // XmlPullParserException or IOException before any row is added, so a failed call leaves
        // the view unchanged.
        List<LicenseEntry> licenses = LicenseParser.parse( getResources().getXml(resourceId));
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean overridden = false;

        // Rows are only ever appended, so a second call adds a second full list below the first.
        for (LicenseEntry license: licenses) {

            // Inflating with a null parent drops the layout root's layout_* attributes; addView
            // below gives the row default LinearLayout params instead.
            final View itemView = inflater.inflate(R.layout.license_layout, null);

            final TextView type = (TextView) itemView.findViewById(R.id.license_title);
            final TextView name = (TextView) itemView.findViewById(R.id.license_name);
            final TextView content = (TextView) itemView.findViewById(R.id.license_license);

            // With no colors set, each TextView keeps the colors defined in the layout.
            if (colors != null) {
                int titleColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT);
                int nameColor = colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT);
                int textColor = colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_DARK);
                int contentBackground = colors.getColor(SupadupaColors.ID.ACCENT);

                type.setTextColor(titleColor);
                name.setTextColor(nameColor);
                content.setTextColor(textColor);
                content.setBackgroundColor(contentBackground);
            }

            // Only the first entry shows its title
            if (overridden) {
                type.setVisibility(GONE);
            }
            overridden = true;

            // A file entry shows the file string; any other type shows the software string.
            type.setText(getContext().getResources().getString((license.getType() == LicenseEntry.TYPE_FILE) ? R.string.file : R.string.software));
            // The bullet string is joined to the name with no separator added in code.
            name.setText(getContext().getResources().getString(R.string.bullet) + license.getName());
            content.setText(license.getLicense());

            contentLayout.addView(itemView);
        }

    }

    public void setColors(SupadupaColors colors) {
        this.colors = colors;
    }
}
