/*
 * Shows the stored coupons as pages in a paged view. A page indicator tracks the current page, and
 * the like button is selected when MessageUtil.hasNoComments is false for the coupon on that page.
 * Message 0 to onHandleMessage loads every Discount, rebuilds couponTitles from each city picture,
 * binds the adapter, jumps to the last page and starts CouponLoadImagesTask when there are titles.
 * The coupons, couponTitles and bitmaps lists are kept index-aligned so onActivityResult can drop
 * the entry at selectedIndex from all three. onCreate also starts a periodic location client, and
 * onDestroy stops it and recycles the bitmaps.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarolin.ifortzone.base.BaseLoadImageActivity;
import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.paging.OnPageChangeListener;
import com.drarolin.ifortzone.paging.PageIndicator;
import com.drarolin.ifortzone.paging.PagedView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseLoadImageActivity {

	private PagedView pagedView;
	private CouponGridAdapter adapter;
	PageIndicator pageIndicator;

	private View emptyView;
	private View loadingView;

	/**
	 * Picture of each coupon, used to load its image
	 */
	List<String> couponTitles = new ArrayList<String>();
	/**
	 * Decoded images indexed like couponTitles; an entry is removed alongside it in
	 * onActivityResult, and all are recycled in onDestroy.
	 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * All the coupons
	 */
	List<Discount> coupons = new ArrayList<Discount>();

	/**
	 * Index of the coupon acted on; onActivityResult uses it to remove that entry from all three
	 * lists.
	 */
	int selectedIndex;
	public BDLocation lastLocation;

	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new CouponLocationListener(this);

	private OnPageChangeListener pageChangeListener = new CouponPagingListener(
			this);

	/**
	 * Moves the indicator to index and sets the like button from the coupon there; an index past
	 * the end of coupons leaves the button as it was.
	 */
	void selectPage(int index) {
		pageIndicator.setCurrentPage(index);
		if (coupons.size() > index) {
			if (!MessageUtil.hasNoComments(coupons.get(index))) {
				likeButton.setSelected(true);
			} else
				likeButton.setSelected(false);
		}
	}
 
	/**
	 * Loads all the coupons and starts loading the coupon images
	 */
	@Override
	public final void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			coupons = Discount.loadAll(context);
			couponTitles.clear();
			if (coupons.size() > 0) {
				for (Discount coupon : coupons) {
					couponTitles.add(coupon.getCityPic());
				}
			}

			pagedView.setAdapter(adapter);
			int count = adapter.getCount();
			// Opens on the last page: with 4 pages, count - 1 gives page 3, and the indicator gets
			// the same count.
			pagedView.setCurrentPage(count - 1);
			pageIndicator.setPageCount(count);
			
			// Brings the indicator and like button in line with the page just set.
			selectPage(pagedView.getCurrentPage());
			if (couponTitles.size() > 0) {

				new CouponLoadImagesTask(this).execute("");
			}
			// The loading view is hidden in both outcomes. With no coupons the empty view shows
			// and fadeIn is skipped.
			loadingView.setVisibility(View.GONE);
			if (coupons.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}else{
				fadeIn();
			}

			break;
		// msg.obj must be an ImageView; it gets RelativeLayout params that make it fill its
		// parent.
		case 10:
			((ImageView) msg.obj)
					.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));
			break;
		default:
			break;
		}

		// Every message, including 0 and 10, is also passed on to the base handler.
		super.onHandleMessage(msg);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 100 with RESULT_OK removes the coupon at selectedIndex; each list is
		// bounds-checked on its own, so a shorter list is left alone.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

			if (coupons.size() > selectedIndex)
				coupons.remove(selectedIndex);
			if (couponTitles.size() > selectedIndex)
				couponTitles.remove(selectedIndex);
			if (bitmaps.size() > selectedIndex)
				bitmaps.remove(selectedIndex);
			// When pagedView.getCurrentPage() is at or past the new title count, count - 1 is passed back. For
			// example, 3 titles left and getCurrentPage() at 3 gives 2. With no titles left the value is -1.
			if (pagedView.getCurrentPage() >= couponTitles.size()){
				pagedView.setCurrentPage(couponTitles.size() - 1);
			}
			// Refreshes after the removal so the pages and the indicator count match the smaller
			// lists.
			adapter.notifyDataSetChanged();
			this.pageIndicator.setPageCount(adapter.getCount());
						
			// Removing the last coupon shows the empty view and fades the content out.
			if (couponTitles.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				fadeOut();
			}
		}
		// Runs for every result, not only request 100, and sets the like button from the
		// indicator's current page.
		if (coupons.size() > 0) {
			if (!MessageUtil.hasNoComments(coupons.get(this.pageIndicator.getCurrentPage()))) {
				likeButton.setSelected(true);
			} else
				likeButton.setSelected(false);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, and the findViewById calls below come after it, so the
		// ids resolve against R.layout.coupon.
		this.layoutResId = R.layout.coupon;
		super.onCreate(savedInstanceState);
		pagedView = (PagedView) this.findViewById(R.id.coupons_paged_view);
		pageIndicator = (PageIndicator) this
				.findViewById(R.id.coupons_page_indicator);
		emptyView = this.findViewById(R.id.empty_view);
		loadingView = this.findViewById(R.id.loading_view);

		adapter = new CouponGridAdapter(this);
		pagedView.setOnPageChangeListener(pageChangeListener);
		// likeButton is inherited; on this screen it gets a CouponSearchClickListener.
		likeButton.setOnClickListener(new CouponSearchClickListener(this));

		this.locationClient = new LocationClient(this.getApplicationContext());

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.disableCache(true);// 禁止启用缓存定位
		option.setPoiNumber(5); // 最多返回POI个数
		option.setPoiDistance(1000); // poi查询距离
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息

		
		// The options and listener are set before start, so each request every 5000 ms reports to
		// locationListener.
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this.locationListener);

		this.locationClient.start(); 

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// super.onDestroy runs first; a failure while stopping location or recycling is logged
		// instead of thrown.
		try {
			if(this.locationClient!=null)
				locationClient.stop();
			if(bitmaps!=null)
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap bmp = bitmaps.get(i);
				// Missing and already recycled bitmaps are skipped.
				if(bmp != null && !bmp.isRecycled())
					bmp.recycle();
			}
		} catch (Exception e) {
			logError("coupon activity ondestroy error", e);
		}
	}
	
}
