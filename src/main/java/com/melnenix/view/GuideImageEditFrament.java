/*
 * Overlay that walks the user through five guide pictures for image editing in a ViewPager. It is
 * visible only while the preference "GUIDE_SHOW_IMAGE_EDIT" is true: initView builds the pager
 * only in that case and otherwise hides the view, and show() checks the same preference. The fifth
 * page carries the only visible button. Pressing it hides the overlay and resets that preference.
 * The page listener records the selected page in currentPage.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melnenix.common.AppPrefs;
import com.garretor.melnenix.R;

public class GuideImageEditFrament extends FrameLayout
{
	Context context;

	private ViewPager pager;

	private GuideListener listener;

	// 当前页
	private int currentPage = 0;

	private int lastPage = 0;

	public GuideImageEditFrament(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public GuideImageEditFrament(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.context = context;
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(context).inflate(R.layout.guide_image_edit_layout,
			this);

		if (AppPrefs.getBooleanPref("GUIDE_SHOW_IMAGE_EDIT"))
		{
			pager = (ViewPager) findViewById(R.id.guide_image_edit_pager);
			// Keeps two pages on each side of the current one attached, so nearby guide pictures
			// are not rebuilt while swiping.
			pager.setOffscreenPageLimit(2);
			pager.setOnPageChangeListener(new GuidePageChangeListener());
			pager.setAdapter(new GuidePagerAdapter());
		}
		else
		{
			// With the preference off, the pager is never created or given an adapter.
			setVisibility(GONE);
		}
	}

	public void hide()
	{
		setVisibility(GONE);
	}

	public void selectPage(int position)
	{
		if (currentPage == position)
		{
		}
	}

	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			currentPage = position;
		}
	}

	public void setListener(GuideListener listener)
	{
		this.listener = listener;
	}

	public void show()
	{
		if (AppPrefs.getBooleanPref("GUIDE_SHOW_IMAGE_EDIT"))
		{
			setVisibility(VISIBLE);
		}
	}

	public interface GuideListener
	{

	}

	private class GuidePagerAdapter extends PagerAdapter
	{
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheOnDisk(false).bitmapConfig(Bitmap.Config.ARGB_8888)
			.cacheInMemory(false)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		public GuidePagerAdapter()
		{
		}

		private View createPage(int position, ViewGroup container)
		{
			// Every page is inflated from the same layout with its "next" text hidden. The switch
			// picks the picture for positions 0 to 4, and only position 4 reveals the text as a
			// button.
			View view = LayoutInflater.from(context).inflate(
				R.layout.show_image_guide_layout, null);
			TextView nextText = (TextView) view
				.findViewById(R.id.guide_next_text);
			nextText.setText(R.string.guide_next);
			nextText.setVisibility(View.INVISIBLE);
			ImageView centerImg = (ImageView) view
				.findViewById(R.id.guide_layout_center_img);
			switch (position)
			{
			case 0:
			{
				centerImg.setImageResource(R.drawable.guide_show_image_00);
				break;
			}
			case 1:
			{
				centerImg.setImageResource(R.drawable.guide_show_image_01);
				break;
			}
			case 2:
			{
				centerImg.setImageResource(R.drawable.guide_show_image_02);
				break;
			}
			case 3:
			{
				centerImg.setImageResource(R.drawable.guide_show_image_03);
				break;
			}
			case 4:
			{
				centerImg.setImageResource(R.drawable.guide_show_image_04);

				nextText.setText(R.string.know_ex);
				nextText.setBackgroundColor(0x88333333);
				nextText.setVisibility(View.VISIBLE);
				nextText.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View view)
					{
						// Hides the overlay and resets the preference that initView and show()
						// check.
						hide();
						AppPrefs
							.resetBooleanPref("GUIDE_SHOW_IMAGE_EDIT");
					}
				});
			}
			}

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object objs)
		{
			// instantiateItem uses the page view itself as the key object, so removing that object
			// removes the page.
			container.removeView((View) objs);
		}

		@Override
		public int getCount()
		{
			// Must match the five cases in createPage; any other position would get a page with no
			// picture set.
			return 5;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View v = createPage(position, container);
			container.addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View viewFrom, Object viewTo)
		{
			return viewFrom.equals(viewTo);
		}

	}

	public void selectStep(int step)
	{
		// Maps step values to guide pages: 0 to page 0, 10 to 1, 20 to 2, 80 to 3 and 100 to 4.
		// Any other step does nothing.
		switch (step)
		{
		case 0:
			selectPage(0);
			break;
		case 10:
			selectPage(1);
			break;
		case 20:
			selectPage(2);
			break;
		case 80:
			selectPage(3);
			break;
		case 100:
			selectPage(4);
			break;
		}
	}

}
