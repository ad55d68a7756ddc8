/*
 * TextView that applies a font from the app assets when built with XML attributes. Views made in
 * code with only a context keep the default typeface, because applyCustomFont does nothing without
 * attributes.
 */
package music.folder.ets.player.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import music.folder.ets.player.R;

public class AdsTextFont extends AppCompatTextView
{

    public AdsTextFont(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs)
    {
        if (attrs != null)
        {
            final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            String fontFile = "Typo Quik Bold_Demo.otf";

            // createFromAsset throws if the asset file is missing, so inflating this view would
            // then fail.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontFile);
            setTypeface(customFont);

            arr.recycle();
        }
    }

    public AdsTextFont(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context)
    {
        super(context);
        applyCustomFont(null);
    }
}
