/*
 * Applies the theme color at a fixed position of a ColorAdapter's list when the swatch is clicked,
 * calling the adapter's SettingsFragment.
 */
package app.ui.settings;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
    final SettingsFragment.ColorAdapter adapter;
    final int position;

    ColorClickListener(SettingsFragment.ColorAdapter colorAdapter, int position) {
        this.adapter = colorAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.applyThemeColor(adapter.colors.get(position));

    }
}
