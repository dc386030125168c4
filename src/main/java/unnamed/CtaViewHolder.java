/*
 * Holds one call-to-action row in a list: the constructor finds the button and wires its click
 * listener once, and bind copies the item's shared fields through bindBase, then either shows the
 * button with the item's title or hides it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function2;

public final class CtaViewHolder extends BaseViewHolder2
{
    public final Function2 clickHandler;
    public final Button ctaButton;

    public CtaViewHolder(View itemView, CallbackDispatcher clickCallback, ActionDispatcher config)
    {
        super(itemView, config, null);
        clickHandler = clickCallback;
        ctaButton = itemView.findViewById(R.id.ctaBtn);
        ctaButton.setOnClickListener(new ClickListener3(this, 11));
    }

    @Override
    public void bind(ListItem5 item, int position)
    {
        CtaItem ctaI = (CtaItem) item;
        bindBase(ctaI);
        Button btn = this.ctaButton;
        // Throws NullPointerException here if the layout had no ctaBtn view.
        btn.getClass();
        int visibility;
        // A hidden CTA takes no space, and its title is not set, so the button keeps text from an
        // earlier bind.
        if (ctaI.hidden) visibility = View.GONE;
        else
        {
            String title = ctaI.cta.title;
            btn.setText(title);
            visibility = View.VISIBLE;
        }
        btn.setVisibility(visibility);
    }

}
