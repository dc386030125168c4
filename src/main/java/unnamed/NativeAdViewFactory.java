/*
 * Builds the view for a custom-format native ad, picking one of eight layouts by the kind fixed at
 * construction. Each builder inflates its layout into the parent's context without attaching it
 * and looks up the child views it needs. It then copies the ad's header image and text assets into
 * them. Every filled view except the text from the fourth asset gets a NativeAdClickListener. The
 * listener holds the ad, the asset key or the header's click URL, and a code; the codes run from 0
 * to 26 and no two builders share one. When a required child is absent, the builder reports its
 * resource name through ErrorUtils.nullPointer and returns null.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdViewFactory extends NativeAdRenderer {
    // Selects the ad layout, see getId()
    public final int kind;

    public NativeAdViewFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 to 6 each pick a layout. Any other value, negative ones included, falls to the story
     * thumbnail layout.
     */
    @Override
    public final View createView(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        switch (this.kind) {
            case 0:
                return defaultViewFactory(parent, nativeAd);
            case 1:
                return babyNameViewFactory(parent, nativeAd);
            case 2:
                return calendarViewFactory(parent, nativeAd);
            case 3:
                return memoriesViewFactory(parent, nativeAd);
            case 4:
                return recommendedProductViewFactory(parent, nativeAd);
            case 5:
                return mtrStageDetailsViewFactory(parent, nativeAd);
            case 6:
                return storyPlacement(parent, nativeAd);
            default:
                return storyThumbnailPlacement(parent, nativeAd);
        }
    }

    /**
     * Follows the same kind mapping as createView, so any kind outside 0 to 6 names the story
     * thumbnail factory.
     */
    @Override
    public final String getId() {
        switch (this.kind) {
            case 0:
                return "DefaultNativeAdViewFactory";
            case 1:
                return "BabyNameNativeAdViewFactory";
            case 2:
                return "CalendarNativeAdViewFactory";
            case 3:
                return "MemoriesNativeAdViewFactory";
            case 4:
                return "RecommendedProductNativeViewFactory";
            case 5:
                return "StageDetailsNativeAdViewFactory";
            case 6:
                return "DefaultNativeAdViewFactory";
            default:
                return "StoryThumbnailNativeAdViewFactory";
        }
    }

    /**
     * Fills the baby names layout through a LayoutBinding2 bound to its nativeAd child. The first
     * view is a button for the third asset. The second and third views are text views for the
     * second and default assets. The fourth is the image and the fifth takes the fourth asset's
     * text. The method returns the inflated FrameLayout root, not the bound child.
     */
    private final View babyNameViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_baby_names_ad_native, parent, false);
        // The binding needs the nativeAd child rather than the root. Without that child nothing
        // can be filled, so control drops to the error report.
        View nativeAdView = ViewBindings.findChildViewById(viewInflate, R.id.nativeAd);
        if (nativeAdView != null) {
            LayoutBinding2 layoutBindingBind = LayoutBinding2.bind(nativeAdView);
            MaterialButton materialButton = (MaterialButton) layoutBindingBind.firstView;
            MaterialTextView materialTextView = (MaterialTextView) layoutBindingBind.secondView;
            MaterialTextView materialTextView2 = (MaterialTextView) layoutBindingBind.thirdView;
            ImageView imageView = (ImageView) layoutBindingBind.fourthView;
            FrameLayout frameLayout = (FrameLayout) viewInflate;
            ImageAsset headerView = nativeAd.getHeaderView();
            String clickUrl = headerView.clickUrl;
            Drawable drawable = headerView.drawable;
            // The image collapses when the header has no drawable.
            imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
            imageView.setImageDrawable(drawable);
            // This layout uses codes 0 to 3 for the image, default, second and third assets. The
            // image listener carries the header's click URL, while the others carry their asset's
            // key.
            imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 0));
            ((MaterialTextView) layoutBindingBind.fifthView).setText(nativeAd.getFourthValue().getValue());
            TextAsset defaultValue = nativeAd.getDefaultValue();
            String defaultKey = defaultValue.getKey();
            materialTextView2.setText(defaultValue.getValue());
            materialTextView2.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 1));
            TextAsset secondValue = nativeAd.getSecondValue();
            String secondKey = secondValue.getKey();
            materialTextView.setText(secondValue.getValue());
            materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 2));
            TextAsset thirdValue = nativeAd.getThirdValue();
            String thirdKey = thirdValue.getKey();
            materialButton.setText(thirdValue.getValue());
            materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 3));
            return frameLayout;
        }
        // Reached only when the nativeAd child is missing. The message names that resource, and
        // null is returned after the report.
        ErrorUtils.nullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.nativeAd)));
        return null;
    }

    /**
     * Follows the same steps as the baby names builder, but on the calendar layout. Its root is a
     * MaterialCardView and its listener codes run from 4 to 7.
     */
    private final View calendarViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_native_ad, parent, false);
        View nativeAdView = ViewBindings.findChildViewById(viewInflate, R.id.nativeAd);
        if (nativeAdView != null) {
            LayoutBinding2 layoutBindingBind = LayoutBinding2.bind(nativeAdView);
            MaterialButton materialButton = (MaterialButton) layoutBindingBind.firstView;
            MaterialTextView materialTextView = (MaterialTextView) layoutBindingBind.secondView;
            MaterialTextView materialTextView2 = (MaterialTextView) layoutBindingBind.thirdView;
            ImageView imageView = (ImageView) layoutBindingBind.fourthView;
            MaterialCardView cardView = (MaterialCardView) viewInflate;
            ImageAsset headerView = nativeAd.getHeaderView();
            String clickUrl = headerView.clickUrl;
            Drawable drawable = headerView.drawable;
            // A null header drawable hides the image with GONE, so the image takes up no space.
            imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
            imageView.setImageDrawable(drawable);
            imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 4));
            ((MaterialTextView) layoutBindingBind.fifthView).setText(nativeAd.getFourthValue().getValue());
            TextAsset defaultValue = nativeAd.getDefaultValue();
            String defaultKey = defaultValue.getKey();
            materialTextView2.setText(defaultValue.getValue());
            MaterialTextView materialTextView3 = materialTextView2;
            materialTextView3.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 5));
            TextAsset secondValue = nativeAd.getSecondValue();
            String secondKey = secondValue.getKey();
            materialTextView.setText(secondValue.getValue());
            materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 6));
            TextAsset thirdValue = nativeAd.getThirdValue();
            String thirdKey = thirdValue.getKey();
            materialButton.setText(thirdValue.getValue());
            materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 7));
            return cardView;
        }
        ErrorUtils.nullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.nativeAd)));
        return null;
    }

    /**
     * Binds the inflated root directly, so there is no child lookup and no missing-view branch. It
     * returns the root as a ConstraintLayout and uses listener codes 8 to 11.
     */
    private final View defaultViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        LayoutBinding2 layoutBindingBind = LayoutBinding2.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_native_ad, parent, false));
        MaterialButton materialButton = (MaterialButton) layoutBindingBind.firstView;
        MaterialTextView materialTextView = (MaterialTextView) layoutBindingBind.secondView;
        MaterialTextView materialTextView2 = (MaterialTextView) layoutBindingBind.thirdView;
        ImageAsset headerView = nativeAd.getHeaderView();
        String clickUrl = headerView.clickUrl;
        Drawable drawable = headerView.drawable;
        ImageView imageView = (ImageView) layoutBindingBind.fourthView;
        // The test is written the other way round from the other builders but has the same effect:
        // a null drawable means GONE.
        imageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 8));
        ((MaterialTextView) layoutBindingBind.fifthView).setText(nativeAd.getFourthValue().getValue());
        TextAsset defaultValue = nativeAd.getDefaultValue();
        String defaultKey = defaultValue.getKey();
        materialTextView2.setText(defaultValue.getValue());
        materialTextView2.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 9));
        TextAsset secondValue = nativeAd.getSecondValue();
        String secondKey = secondValue.getKey();
        materialTextView.setText(secondValue.getValue());
        materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 10));
        TextAsset thirdValue = nativeAd.getThirdValue();
        String thirdKey = thirdValue.getKey();
        materialButton.setText(thirdValue.getValue());
        materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 11));
        // The bound root is returned here, while the baby names and calendar builders return the
        // inflated view above their bound child.
        return (ConstraintLayout) layoutBindingBind.root;
    }

    /**
     * Memories layout. It is inflated through a FenveTix_Theme wrapper, so its styles resolve
     * against that theme instead of the parent's. Listener codes are 12 to 15.
     */
    private final View memoriesViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        // Checks six children in order: button, description, headline, image, sponsored text and
        // the nativeAd container. Only the first missing one is reported. For example, a layout
        // lacking both adImage and adSponsoredText reports adImage alone.
        View viewInflate = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), R.style.FenveTix_Theme)).inflate(R.layout.view_holder_memories_native_ad, parent, false);
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.adBtn);
        if (materialButton != null) {
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adDescription);
            if (materialTextView != null) {
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adHeadline);
                if (materialTextView2 != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.adImage);
                    if (imageView != null) {
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adSponsoredText);
                        if (materialTextView3 != null) {
                            // The nativeAd container is looked up only to confirm it exists;
                            // nothing is set on it.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.nativeAd);
                            if (constraintLayout != null) {
                                MaterialCardView viewInflate2 = (MaterialCardView) viewInflate;
                                ImageAsset headerView = nativeAd.getHeaderView();
                                String clickUrl = headerView.clickUrl;
                                Drawable drawable = headerView.drawable;
                                imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
                                imageView.setImageDrawable(drawable);
                                imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 12));
                                // The sponsored text takes the fourth asset and gets no click
                                // listener. The headline, description and button each carry their
                                // own asset key.
                                materialTextView3.setText(nativeAd.getFourthValue().getValue());
                                TextAsset defaultValue = nativeAd.getDefaultValue();
                                String defaultKey = defaultValue.getKey();
                                materialTextView2.setText(defaultValue.getValue());
                                materialTextView2.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 13));
                                TextAsset secondValue = nativeAd.getSecondValue();
                                String secondKey = secondValue.getKey();
                                materialTextView.setText(secondValue.getValue());
                                materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 14));
                                TextAsset thirdValue = nativeAd.getThirdValue();
                                String thirdKey = thirdValue.getKey();
                                materialButton.setText(thirdValue.getValue());
                                materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 15));
                                // Returns the inflated MaterialCardView root, which holds all the
                                // views filled above.
                                return viewInflate2;
                            }
                            ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.nativeAd));
                            return null;
                        }
                        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adSponsoredText));
                        return null;
                    }
                    ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adImage));
                    return null;
                }
                ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adHeadline));
                return null;
            }
            ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adDescription));
            return null;
        }
        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adBtn));
        return null;
    }

    /**
     * Has the same structure and check order as the memories builder, including the FenveTix_Theme
     * wrapper, but uses the stage details layout. Its listener codes run from 18 to 21.
     */
    private final View mtrStageDetailsViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        View viewInflate = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), R.style.FenveTix_Theme)).inflate(R.layout.view_holder_stage_details_native_ad, parent, false);
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.adBtn);
        if (materialButton != null) {
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adDescription);
            if (materialTextView != null) {
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adHeadline);
                if (materialTextView2 != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.adImage);
                    if (imageView != null) {
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adSponsoredText);
                        if (materialTextView3 != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.nativeAd);
                            if (constraintLayout != null) {
                                MaterialCardView viewInflate2 = (MaterialCardView) viewInflate;
                                ImageAsset headerView = nativeAd.getHeaderView();
                                String clickUrl = headerView.clickUrl;
                                Drawable drawable = headerView.drawable;
                                imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
                                imageView.setImageDrawable(drawable);
                                imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 18));
                                materialTextView3.setText(nativeAd.getFourthValue().getValue());
                                TextAsset defaultValue = nativeAd.getDefaultValue();
                                String defaultKey = defaultValue.getKey();
                                materialTextView2.setText(defaultValue.getValue());
                                materialTextView2.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 19));
                                TextAsset secondValue = nativeAd.getSecondValue();
                                String secondKey = secondValue.getKey();
                                materialTextView.setText(secondValue.getValue());
                                materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 20));
                                TextAsset thirdValue = nativeAd.getThirdValue();
                                String thirdKey = thirdValue.getKey();
                                materialButton.setText(thirdValue.getValue());
                                materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 21));
                                return viewInflate2;
                            }
                            ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.nativeAd));
                            return null;
                        }
                        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adSponsoredText));
                        return null;
                    }
                    ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adImage));
                    return null;
                }
                ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adHeadline));
                return null;
            }
            ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adDescription));
            return null;
        }
        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adBtn));
        return null;
    }

    /**
     * Fills a product carousel layout with only two parts: the header image and the product name
     * from the fifth asset. They use listener codes 16 and 17.
     */
    private final View recommendedProductViewFactory(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        View viewInflate = layoutInflaterFrom.inflate(R.layout.view_holder_product_carousel_native_ad, parent, false);
        // missingId is updated just before each lookup, so the single report at the end names the
        // first absent view. For example, with adImage present and productName missing, it still
        // holds productName when the report runs.
        int missingId = R.id.adImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.adImage);
        if (imageView != null) {
            ConstraintLayout viewInflate2 = (ConstraintLayout) viewInflate;
            missingId = R.id.productName;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.productName);
            if (materialTextView != null) {
                missingId = R.id.sponsoredText;
                // sponsoredText must exist but is never filled here.
                if ((MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.sponsoredText) != null) {
                    ImageAsset headerView = nativeAd.getHeaderView();
                    String clickUrl = headerView.clickUrl;
                    Drawable drawable = headerView.drawable;
                    imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
                    imageView.setImageDrawable(drawable);
                    imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 16));
                    TextAsset fifthValue = nativeAd.getFifthValue();
                    String fifthKey = fifthValue.getKey();
                    materialTextView.setText(fifthValue.getValue());
                    materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, fifthKey, 17));
                    return viewInflate2;
                }
            }
        }
        ErrorUtils.nullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Inflates the story layout with the parent's own context, with no theme wrapper. It checks
     * five children, skipping the nativeAd container that the memories and stage details builders
     * require. Its listener codes run from 22 to 25.
     */
    private final View storyPlacement(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_story_native_ad, parent, false);
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.adBtn);
        if (materialButton != null) {
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adDescription);
            if (materialTextView != null) {
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adHeadline);
                if (materialTextView2 != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.adImage);
                    if (imageView != null) {
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(viewInflate, R.id.adSponsoredText);
                        if (materialTextView3 != null) {
                            // The inflated root is itself the ConstraintLayout that gets returned.
                            ConstraintLayout viewInflate2 = (ConstraintLayout) viewInflate;
                            ImageAsset headerView = nativeAd.getHeaderView();
                            String clickUrl = headerView.clickUrl;
                            Drawable drawable = headerView.drawable;
                            imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
                            imageView.setImageDrawable(drawable);
                            imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 22));
                            materialTextView3.setText(nativeAd.getFourthValue().getValue());
                            TextAsset defaultValue = nativeAd.getDefaultValue();
                            String defaultKey = defaultValue.getKey();
                            materialTextView2.setText(defaultValue.getValue());
                            materialTextView2.setOnClickListener(new NativeAdClickListener(nativeAd, defaultKey, 23));
                            TextAsset secondValue = nativeAd.getSecondValue();
                            String secondKey = secondValue.getKey();
                            materialTextView.setText(secondValue.getValue());
                            materialTextView.setOnClickListener(new NativeAdClickListener(nativeAd, secondKey, 24));
                            TextAsset thirdValue = nativeAd.getThirdValue();
                            String thirdKey = thirdValue.getKey();
                            materialButton.setText(thirdValue.getValue());
                            materialButton.setOnClickListener(new NativeAdClickListener(nativeAd, thirdKey, 25));
                            return viewInflate2;
                        }
                        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adSponsoredText));
                        return null;
                    }
                    ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adImage));
                    return null;
                }
                ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adHeadline));
                return null;
            }
            ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adDescription));
            return null;
        }
        ErrorUtils.nullPointer("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.adBtn));
        return null;
    }

    /**
     * The layout's root is the ShapeableImageView itself, so only the header image is shown, with
     * code 26 on its listener.
     */
    private final View storyThumbnailPlacement(ViewGroup parent, ForwardingCustomFormatAd nativeAd) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_story_card_native_ad, parent, false);
        // If inflation yields no root, the method reports rootView and returns null before the
        // cast.
        if (viewInflate == null) {
            ErrorUtils.nullPointer("rootView");
            return null;
        }
        ShapeableImageView imageView = (ShapeableImageView) viewInflate;
        ImageAsset headerView = nativeAd.getHeaderView();
        String clickUrl = headerView.clickUrl;
        Drawable drawable = headerView.drawable;
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new NativeAdClickListener(nativeAd, clickUrl, 26));
        return imageView;
    }
}
