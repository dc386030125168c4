/*
 * An ImageView that shows the thumbnail at the current position and moves to the next position,
 * wrapping around, on each click. The matching full image is shown in an ImageSwitcher, found by
 * id in the root view. The image, name and thumbnail arrays and the switcher id come from XML
 * attributes, so the view must be inflated from XML with all four set. The constructor reads the
 * arrays, onFinishInflate installs the click handler, and onAttachedToWindow finds the switcher
 * and shows the current position. Before the view is attached, setPosition only stores the index,
 * without notifying listeners; attaching then displays it.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregbaby.util.customview.AspectRatioImageView;

import java.util.HashSet;

public class ImageToggleView extends ImageView
{
	public static interface ToggleListener
	{
	    /**
	     * Receives the new index after every position change made once the switcher is attached.
	     */
	    void onToggled(int position);
	}
	
	private ImageSwitcher mImageView; 
	private int mPosition = 0;
	private int[] mImages;
	private String[] mImageNames;
	private int[] mThumbnails;
	/**
	 * Id of the ImageSwitcher, which is looked up in the root view rather than among this view's
	 * own children.
	 */
	private int mImageViewId;
	/**
	 * A set, so adding the same listener twice has no effect, and the order in which listeners are
	 * notified is unspecified.
	 */
	private HashSet<ToggleListener> mListeners;
	
	public ImageToggleView(Context context) 
	{
		super(context);
		init(context, null);
	}
	
	// inflate layout
	public ImageToggleView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context, attrs);
	}
	
	// inflate layout
	public ImageToggleView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		if(attrs != null)
		{
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageToggleView);
			try
			{
				// Attribute values are read by index: 0 is the images, 1 the names, 2 the
				// thumbnails and 3 the switcher id; a missing one reads as 0 and fails the check
				// below.
				int thumbnailResource = a.getResourceId(2, 0);
				int imagesResource = a.getResourceId(0, 0);
				int imageNameResource = a.getResourceId(1, 0);
				mImageViewId = a.getResourceId(3, 0);
				if(thumbnailResource == 0 || imagesResource == 0 || mImageViewId == 0 || imageNameResource == 0)
				{
					throw new IllegalArgumentException("The toggle view must have a thumbnail list, an image list, image name list, and an imageview");
				}
				TypedArray images = getResources().obtainTypedArray(imagesResource);
				TypedArray thumbs = getResources().obtainTypedArray(thumbnailResource);
				TypedArray names = getResources().obtainTypedArray(imageNameResource);
				// All three arrays must be non-empty and of equal length, so a single index is
				// valid in each of them.
				if(images.length() == 0 || thumbs.length() == 0 || names.length() == 0 || images.length() != thumbs.length() || images.length() != names.length())
				{
					throw new IllegalArgumentException("Images, Names and thumbnails arrays must be the same size");
				}
				mImages = new int[images.length()];
				mThumbnails = new int[images.length()];
				mImageNames = new String[images.length()];
				
				for(int i = 0; i < mImages.length; i++)
				{
					// An item that is not a resource reads as 0; updatePosition shows transparent
					// for a 0 image.
					mImages[i] = images.getResourceId(i, 0);
					mThumbnails[i] = thumbs.getResourceId(i, 0);
					mImageNames[i] = names.getString(i);
				}
				
				images.recycle();
				thumbs.recycle();
				names.recycle();
			}
			finally
			{
				a.recycle();
			}
		}
		
		// set our first picture
		setImageResource(mThumbnails[0]);
		mListeners = new HashSet<ToggleListener>();
        context.getApplicationContext();
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Wraps around: with 3 images a click at position 2 goes to 0.
				setPosition((mPosition + 1) % mThumbnails.length);
			}
		});
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mImageView = (ImageSwitcher)getRootView().findViewById(mImageViewId);
		// ViewSwitcher accepts only two children and setFactory adds two, so the factory is
		// installed only the first time; a later attach would otherwise add more.
		if(mImageView.getChildCount() == 0)
		mImageView.setFactory(new ViewSwitcher.ViewFactory() 
		{
			@Override
			public View makeView() 
			{
				AspectRatioImageView imageView = new AspectRatioImageView(getContext());
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				// The switcher's images fill the width and are kept square by the 1.0 aspect
				// ratio.
				imageView.setAspectRatio(1.0f);
				return imageView;	
			}
		});
		
		Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.animation_flip_left_in);
		Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.animation_flip_left_out);
		mImageView.setInAnimation(animIn);
		mImageView.setOutAnimation(animOut);
		updatePosition();
	}
	
	public String getPositionName()
	{
		if(mPosition >= 0 && mPosition <= mImageNames.length)
		{
			return mImageNames[mPosition];
		}
		return "";
	}
	
	public int getSelectedPosition()
	{
		return mPosition;
	}
	
	public void setPosition(int position)
	{
		// Out-of-range positions are ignored without any change.
		if( position >= 0 && position < mImages.length)
		{
			mPosition = position;
			// Listeners are notified only once the switcher is attached.
			if(mImageView != null)
			{
				updatePosition();
				for(ToggleListener listener : mListeners)
				{
					listener.onToggled(position);
				}
			}
		}
	}
	
	private void updatePosition()
	{
		// A 0 image id shows a transparent colour instead; the thumbnail on this view is always
		// updated.
		if(mImages[mPosition] == 0)
		{
			mImageView.setImageResource(android.R.color.transparent);
		}
		else
		{
			mImageView.setImageResource(mImages[mPosition]);
		}
		
		setImageResource(mThumbnails[mPosition]);
	}
	
	public void addOnToggleListener(ToggleListener listener)
	{
		mListeners.add(listener);
	}
	
	public void removeOnToggleListener(ToggleListener listener)
	{
		mListeners.remove(listener);
	}
}
