/*
 * TextView that, when built with XML attributes, applies a font from the app assets and underlines
 * its whole text once. The underline is a span over the text present at construction, so text set
 * later through setText shows without it.
 */
package music.folder.ets.player.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import music.folder.ets.player.R;

public class UnderlineTextView extends TextView
{

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr)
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

            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontFile);
            setTypeface(customFont);

            // Runs after super has applied the XML text, so the span covers that text; "Privacy"
            // gets an UnderlineSpan over 0 to 7.
            underlineText();

            arr.recycle();
        }
    }

    /**
     * Views built in code skip both the font and the underline.
     */
    public UnderlineTextView(Context context)
    {
        super(context);
        applyCustomFont(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    private void underlineText()
    {
        SpannableString content = new SpannableString(getText());
        // The span covers the whole current text, from 0 to its length, so empty text gets an
        // empty span.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }
}
