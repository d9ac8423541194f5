/*
 * Main dashboard. It lays out metro blocks in a paged view alongside a row of option blocks, a
 * budget ring and an unread-message badge, and it coordinates background sync. onCreate sizes the
 * blocks from the screen width and margins, wires listeners, checks for updates and starts an
 * auto-sync task. Each onResume reloads the summary, rebinds the blocks and schedules
 * HomeLoadRunnable three seconds later. createBlock turns one tag from the saved metro order into
 * a filled, clickable block. Background work reports through messageHandler, and onHandleMessage
 * clears the loading flag and reacts according to the what code.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.baidu.location.BDLocation;
import com.drarolin.ifortzone.base.ActivityHandler;
import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.ReminderNotifier;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.data.BalanceInfo;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.metro.DimmedStateDrawable;
import com.drarolin.ifortzone.metro.MetroBlock;
import com.drarolin.ifortzone.metro.MetroOptionBlock;
import com.drarolin.ifortzone.paging.OnPageChangeListener;
import com.drarolin.ifortzone.paging.PageIndicator;
import com.drarolin.ifortzone.paging.PagedView;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.view.RingView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends IfzBaseActivity
{
	PagedView pagedView;
	PageIndicator pageIndicator;
	TextView badgeView;
	MetroOptionBlock optionBlockFour;
	private ImageView optionIcon;
	private MetroOptionBlock optionBlockOne, optionBlockTwo, optionBlockThree, optionBlockFive;
	ActivityHandler messageHandler;

	/**
	 * Defaults to 6 and is lowered to 4 in onCreate on screens shorter than 480 pixels; because it
	 * is static, the lowered value stays for later instances in the same process.
	 */
	static int blocksPerPage = 6;
	List<MetroBlock> blockList;
	int horizontalMargin, verticalMargin;
	int blockWidth;
	/**
	 * Passed to pageIndicator.setPageCount, so it sets the number of indicator dots: 2 by default,
	 * 3 on screens shorter than 480 pixels.
	 */
	private static int rowsPerPage = 2;
	private OnPageChangeListener pageListener = new HomePageChangeListener(this);
	int selectedIndex = -1;
	LayoutInflater inflater;
	List<String> blockTags;
	private List<CreditCard> creditCards;
	private RingView budgetRing;
	private BalanceInfo summary;
	private int ringProgress = 0;
	/**
	 * Cancelled with cancel(false) in onPause and onResume, so a running task is not interrupted
	 * but is marked cancelled.
	 */
	HomeFlipTask loadTask;
	/**
	 * Set true by startSync and cleared by onHandleMessage on any message, whatever its code.
	 */
	boolean loading = false;
	private String bgImagePath;
	private Bitmap backgroundBitmap;

	void setPage(int position)
	{
		pageIndicator.setCurrentPage(position);
	}

	/**
	 * Blocks are matched by tag with equals, and blocks with a null tag in the list are skipped.
	 * The loop does not stop early, so a match anywhere keeps the new block out. A new block whose
	 * own tag is null never matches and is always added.
	 */
	private void addBlockIfAbsent(MetroBlock block)
	{
		boolean found = false;
		for (MetroBlock eachBlock : blockList) {
			found = eachBlock.getTag() == null ? found : (eachBlock.getTag().equals(block.getTag()) ? true : found);
		}
		if (!found) {
			blockList.add(block);
		}
	}

	/**
	 * Posts what=2 only when the unread count is above zero; with zero unread, the badge is left
	 * as it was. The handler decides whether to notify from the isSwitchNoti setting, not from
	 * tip_push_flag.
	 */
	void notifyTips(boolean reminder)
	{
		int count = settings.countUnread();
		if (count > 0) {
			Message msg = new Message();
			msg.what = 2;
			Bundle data = new Bundle();
			data.putInt("tip_count", count);
			data.putBoolean("tip_push_flag", reminder);
			msg.setData(data);
			messageHandler.sendMessage(msg);
		}
	}

	void loadMessages()
	{
		try {
			// No location is supplied; any failure here is reported, and no badge update is sent.
			UserAccountService.loadMessages(getContextOrSelf(), (BDLocation) null);
			notifyTips(true);
		} catch (Exception ex) {
			CommonUtils.reportException(context, "Error when load message", ex);
		}
	}

	final MetroBlock createBlock(String blockName)
	{
		// An unknown block name falls through every branch and returns this plain block with only
		// layout params applied.
		MetroBlock block = new MetroBlock(this.context);
		if (blockName.equals("METRO_BLOCK_CREDITCARD"))
		{
			// Card data is listed on every call, so each rebind reflects the current cards.
			block = (MetroBlock) inflater.inflate(R.layout.c_block_creditcard_list, null);
			block.setTag(blockName);
			creditCards = CreditcardBills.listCreditcards(context, -1L);
			// With no cards, the inflated layout is kept as it is, without card rows.
			if (creditCards.size() != 0)
			{
				block.removeAllViews();
				CreditCard nearestCard = CreditcardBills.findNearestBillCard(context);
				for (int i = 0; i < creditCards.size(); i++) {
					CreditCard eachCard = creditCards.get(i);
					TableLayout card = (TableLayout) inflater.inflate(R.layout.c_card_block, null);
					TextView nameView = (TextView) card.findViewById(R.id.name);
					TextView daysUntilBilling = (TextView) card.findViewById(R.id.daysUntilBilling);
					TextView amountView = (TextView) card.findViewById(R.id.amount);
					nameView.setText(eachCard.name);
					// Only the card with the nearest bill gets a star, and only if its name has no
					// left drawable yet. The star is 15dp square, so at density 2.0 it is 30 by 30
					// pixels.
					if (nearestCard != null && eachCard.id == nearestCard.id) {
						Drawable icon = nameView.getCompoundDrawables()[0];
						if (icon == null) {
							icon = resources.getDrawable(R.drawable.favourite);
							float density = this.getResources().getDisplayMetrics().density;
							icon.setBounds(0, 0, (int)(density * 15), (int)(density * 15));
							nameView.setCompoundDrawables(icon, null, null, null);
						}
					}
					daysUntilBilling.setText(String.valueOf(eachCard.getDaysUntilBilling()));
					double amount = eachCard.calculateAmount(context);
					// When the current-period amount is exactly 0, cardLevel is read as six
					// digits: the first four are the year and the last two the month. That month's
					// amount is shown. If cardLevel is not six digits long, the amount view is
					// left as the layout set it.
					if (amount == 0.0) {
						String currentMonth = String.valueOf(eachCard.cardLevel);
						if (!CommonUtils.isBlank(currentMonth) && currentMonth.length() == 6) {
							int year = Integer.parseInt(currentMonth.substring(0, 4));
							int month = Integer.parseInt(currentMonth.substring(4));
							amount = eachCard.getAmountForMonth(getContextOrSelf(), year, month);
							amountView.setText(resources.getString(R.string.rmb) + amountFormat.format(amount)); // 本期账单为0时显示指定月份的账单
						}
					}else{
						amountView.setText(resources.getString(R.string.rmb) + amountFormat.format(eachCard.calculateAmount(context)));// 本期账单
					}
					fitTextSize(amountView);
					block.addView(card);
				}
				// The block is added to blockList only when there is more than one card;
				// addBlockIfAbsent keeps a second block with the same tag out.
				if(creditCards.size() > 1){
					addBlockIfAbsent(block);//轮显多张卡
				}
			}
			block.setOnClickListener(new HomeCardListListener(this));
		} else if (blockName.equals("METRO_BLOCK_ACCOUNT")){
			block = (MetroBlock) inflater.inflate(R.layout.c_block_account, null);
			try {
				TextView amountView = (TextView) block.findViewById(R.id.balance);
				// If reading the balance fails, the error is logged and the block is still
				// returned with its click listener.
				double amount = BookingRepository2.getTotalBalance(context);
				amountView.setText(resources.getString(R.string.rmb) + amountFormat.format(amount));
			} catch (Exception ex) {
				logError("get account net asset error", ex);
			}
			block.setOnClickListener(new HomeAccountListener(this));
		} else if (blockName.equals("METRO_BLOCK_BOOK")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_book, null);
			block.setOnClickListener(new BookOpenListener(this));
		} else if (blockName.equals("METRO_BLOCK_BUDGET")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_budget, null);
			block.useShortDelay();
			LinearLayout budgetLayout = (LinearLayout) block.findViewById(R.id.budgetLayout);
			// This replaces budgetRing with a new RingView, which is then added to this block.
			// summary must already be set; reloadData sets it before calling bindBlocks.
			this.updateBudgetRing();
			budgetLayout.addView(budgetRing);
			TextView amountView = (TextView) block.findViewById(R.id.lastAmount);
			double amount = summary.lastBillAmount;
			amountView.setText(resources.getString(R.string.rmb) + amountFormat.format(amount));
			block.setOnClickListener(new BudgetOpenListener(this));
		} else if (blockName.equals("METRO_BLOCK_CALENDAR")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_calendar, null);
			block.setOnClickListener(new CalendarOpenListener(this));
		} else if (blockName.equals("METRO_BLOCK_DETAIL")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_detail, null);
			TextView balanceView = (TextView) block.findViewById(R.id.detailBalance);
			double balance = summary.balance;
			setTextAndFit(balanceView, resources.getString(R.string.rmb) + amountFormat.format(balance), 100);
			TextView feeView = (TextView) block.findViewById(R.id.fee);
			double fee = summary.limit;
			setTextAndFit(feeView, resources.getString(R.string.rmb) +amountFormat.format(fee), 100);
			TextView feeWithdrawView = (TextView) block.findViewById(R.id.feeCash);
			double feeWithdraw = summary.cashLimit;
			setTextAndFit(feeWithdrawView, resources.getString(R.string.rmb)+amountFormat.format(feeWithdraw), 100);
			block.setOnClickListener(new DetailOpenListener(this));
		}  else if (blockName.equals("METRO_BLOCK_REPORT")) { 
			block = (MetroBlock) inflater.inflate(R.layout.c_block_report, null);
			block.setOnClickListener(new ReportOpenListener(this));
		} else if (blockName.equals("METRO_BLOCK_FLASHBOOK")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_flashbook, null);
			block.setOnClickListener(new HomeFlashBookListener(this));
		}else if (blockName.equals("METRO_BLOCK_COUPON")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_coupon, null);
			block.setOnClickListener(new HomeCouponListener(this));
		}else if (blockName.equals("METRO_BLOCK_VOICE")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_voice, null);
			block.setOnClickListener(new HomeVoiceBookListener(this));
		}else if (blockName.equals("METRO_BLOCK_SMS_IMPORT")) {
			block = (MetroBlock) inflater.inflate(R.layout.c_block_sms_import, null);
			block.setOnClickListener(new HomeSmsImportListener(this));
		}

		// Every block gets full width and a height of blockWidth, so its height follows the
		// computed column width.
		block.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, blockWidth));
		return block;
	}

	// 随机选取一个动画资源
	static int randomInAnimation()
	{
		int[] animations = {R.anim.grow_from_middle, R.anim.mini_calc_show, R.anim.slide_left_in, R.anim.slide_right_in};
		// A new Random picks one of the four animations with equal chance on each call.
		return animations[new Random().nextInt(animations.length)];
	}

	static int randomOutAnimation()
	{
		int[] animations = {R.anim.shrink_to_middle, R.anim.mini_calc_hide, R.anim.slide_left_out, R.anim.slide_right_out};
		return animations[new Random().nextInt(animations.length)];
	}

	void startSync()
	{
		showToast(resources.getString(R.string.prompt_updating));
		loading = true;
		new HomeSyncTask(this).execute("");
	}

	void reloadData()
	{
		summary = UserQuery.getDigestInfo(getContextOrSelf());
		this.bindBlocks();
		updateBudgetRing();
	}

	private void bindBlocks()
	{
		// The metro order is a comma-separated list of tags; for example,
		// "METRO_BLOCK_BOOK,METRO_BLOCK_REPORT" gives two tags in that order.
		blockTags = AppUtils.toList(settings.getMetroOrder().split(","));
		// A new adapter is set on every rebind; the current page is read back from the indicator
		// so the user stays on the same page.
		pagedView.setAdapter(new HomePagerAdapter(this, (byte) 0));
		pagedView.setCurrentPage(pageIndicator.getCurrentPage());
		this.setPage(pagedView.getCurrentPage());

		// Each option block gets its own drawable instance.
		optionBlockOne.setBackgroundDrawable(DimmedStateDrawable.create(context));
		optionBlockTwo.setBackgroundDrawable(DimmedStateDrawable.create(context));
		optionBlockThree.setBackgroundDrawable(DimmedStateDrawable.create(context));
		optionBlockFive.setBackgroundDrawable(DimmedStateDrawable.create(context));
		optionBlockFour.setBackgroundDrawable(DimmedStateDrawable.create(context));
	}

	private void updateBudgetRing() {
		budgetRing = new RingView(context);
		// Locale.US fixes '.' as the decimal separator, so the formatted text can be parsed back
		// by Double.parseDouble.
		DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
		if (summary.lastBillAmount == 0) {
			ringProgress = -1;
		} else {
			// The ratio is scaled to thousandths and truncated to an int. For example, a limit of
			// 300 and a last bill of 1200 give 250; a last bill of 0 gives -1. Values above 1000
			// are capped at 1000.
			ringProgress = (int)Double.parseDouble(df.format(summary.limit/summary.lastBillAmount * 1000));
		}
		ringProgress = ringProgress > 1000 ? 1000 : ringProgress;
		budgetRing.setProgress(ringProgress);
		budgetRing.invalidate();
	}

	private void loadBackground() {
		try {
			if (settings.isDefaultMetroBg()){
				// The old bitmap is recycled before a new one is decoded, so that two full bitmaps
				// are not held at once.
				recycleBackground();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Decodes at reduced resolution to limit memory. A missing or unreadable file
				// yields null, and then the background is cleared.
				opts.inSampleSize = 3;
				backgroundBitmap = BitmapFactory.decodeFile(bgImagePath, opts);
				if (backgroundBitmap != null) {
					BitmapDrawable bgDrawable = new BitmapDrawable(backgroundBitmap);
					guideContainer.setBackgroundDrawable(bgDrawable);
				} else {
					guideContainer.setBackgroundDrawable(null);
				}
			}else{
				guideContainer.setBackgroundDrawable(null);
			}
		} catch (Exception ex) {
			logError("setWrapperBg error", ex);
			CommonUtils.reportException(context, "setWrapperBg error", ex);
		}
	}
	
	private void recycleBackground() {
		// The check prevents recycling twice; the field is not cleared afterwards, so it may still
		// point to a recycled bitmap.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
		}
	}
	
	/**
	 * 退出时关闭 AppConnect
	 */
	@Override
	public final void exitActivity() {
		// AppConnect is closed before the base exit logic runs.
		AppConnect.getInstance(this).close();
		super.exitActivity();
	}
	
	@Override
	public final void onHandleMessage(Message msg)
	{
		// Cleared before the switch, so even codes not handled below end the loading state.
		loading = false;
		switch (msg.what) {
			case 0:
				showToast(resources.getString(R.string.prompt_update_completed));
				reloadData();
				break;
			case 2:
				// Falls back to 1 if the bundle has no tip_count.
				int tipCount = msg.getData().getInt("tip_count", 1);
				// A system reminder is shown only when notifications are switched on in settings;
				// the badge is updated either way.
				boolean ifPush = settings.isSwitchNoti();
				if (ifPush) {
					ReminderNotifier.showReminder(context, resources.getString(R.string.app_name),
							String.format(resources.getString(R.string.hint_tip_count), tipCount));
				}
				badgeView.setText(String.valueOf(tipCount));
				badgeView.setVisibility(View.VISIBLE);
				break;
			case -1:
				showToast(resources.getString(R.string.hint_connection_error));
				break;
			case -2:
				showToast(resources.getString(R.string.hint_sync_later));
				break;
			case -3:
				showToast(resources.getString(R.string.hint_sync_later));
				break;
		}
		super.onHandleMessage(msg);
	}

	@ Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 10 always rebinds the blocks but reloads the background only on RESULT_OK;
		// request 11 only rebinds.
		if(requestCode == 10){
			this.bindBlocks();
			if(resultCode == RESULT_OK){
				loadBackground();
			}
		}
		if(requestCode == 11) {
			this.bindBlocks();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate, so they are already in place while the base
		// setup runs.
		this.backPressConfirm = true;
		this.layoutResId = R.layout.w_activity_home;
		super.onCreate(savedInstanceState);
		optionBlockOne = (MetroOptionBlock) findViewById(R.id.optionBlockOne);
		optionBlockTwo = (MetroOptionBlock) findViewById(R.id.optionBlockTwo);
		optionBlockThree = (MetroOptionBlock) findViewById(R.id.optionBlockThree);
		optionBlockFour = (MetroOptionBlock) findViewById(R.id.optionBlockFour);
		optionBlockFive = (MetroOptionBlock) findViewById(R.id.optionBlockFive);
		optionIcon = (ImageView) optionBlockOne.getChildAt(0);
		badgeView = (TextView) findViewById(R.id.badgeView);
		pagedView = (PagedView) findViewById(R.id.home_view_pager);//主屏
		pageIndicator = (PageIndicator) findViewById(R.id.indicator);//点点点


		horizontalMargin = (int) resources.getDimension(R.dimen.block_margin_horizontal);
		verticalMargin = (int) resources.getDimension(R.dimen.block_margin_vertical);
		String model = Build.MODEL.toUpperCase();
		// Screens exactly 800 pixels wide on a model whose name contains MX or MEIZU use their own
		// margin dimensions.
		boolean mxModel = resources.getDisplayMetrics().widthPixels == 800 && (model.contains("MX") || model.contains("MEIZU"));
		if (mxModel) {
			horizontalMargin = (int) resources.getDimension(R.dimen.block_margin_horizontal_mx);
			verticalMargin = (int) resources.getDimension(R.dimen.block_margin_vertical_mx);
		}

		// Two columns share the width that is left after the padding and both margins. For
		// example, a width of 720, padding of 20 and a margin of 10 give (720 - 20 - 20) / 2 =
		// 340.
		blockWidth = (resources.getDisplayMetrics().widthPixels - (int) resources.getDimension(R.dimen.padding_wide) - horizontalMargin * 2) / 2;
		if (resources.getDisplayMetrics().heightPixels < 480) {
			blocksPerPage = 4;
			rowsPerPage = 3;
		}
		messageHandler = new ActivityHandler(this);
		blockList = new ArrayList<MetroBlock>();
		// This must be set before loadBackground runs below, because the image is decoded from
		// this path.
		this.bgImagePath = Environment.getExternalStorageDirectory().getPath() + "/xiaofu/xf_default_bg.jpg";
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pagedView.setOnPageChangeListener(pageListener);
		pageIndicator.setPageCount(rowsPerPage);
		pageIndicator.setDotSpacing(10);
		loadBackground();
		optionBlockOne.setOnClickListener(new HomeSyncClickListener(this));
		optionBlockTwo.setOnClickListener(new HomeBlockReminderListener(this));
		optionBlockThree.setOnClickListener(new HomeBlockFavListener(this));
		optionBlockFour.setOnClickListener(new HomeBlockSettingListener(this));
		optionBlockFive.setOnClickListener(new HomeBlockThemeListener(this));

		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.setOnlineConfigureListener(new HomeOnlineConfigListener(this));

		// Check update 
		try {
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			Intent intent = getIntent();
			// An extra "flag" with the value "flag" turns off the automatic update popup for this
			// check.
			if (intent != null && intent.getStringExtra("flag") != null && "flag".equals(intent.getStringExtra("flag"))) {
				UmengUpdateAgent.setUpdateAutoPopup(false);
			}
			UmengUpdateAgent.update(context);
			UmengUpdateAgent.setUpdateListener(null);
		} catch (Exception ex) {
			CommonUtils.reportException(context, "checkUpdate error", ex);
		}
		new HomeAutoSyncTask(this).execute();
		
		try {
			String channel = AppUtils.getChannel(context);
			// The channel is compared without regard to case; a match hides optionBlockThree.
			if (channel.equalsIgnoreCase("ANZHI") || channel.equalsIgnoreCase("Nearme") || channel.equalsIgnoreCase("Lenovo") || channel.equalsIgnoreCase("Huawei") || channel.equalsIgnoreCase("wo")) {
				optionBlockThree.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			logError("checkChannel error", ex);
		}
		
		// 如果是第一次，就跳转用户引导界面
		if (!settings.isGuideShowed()) {
			Intent intent = new Intent(this, UserGuideActivity.class);
			this.startActivity(intent);
			this.overridePendingTransition(0, 0); // 防止启动Activity时界面闪一下。
		}
	}

	@Override
	protected void onDestroy() {
		recycleBackground();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (loadTask != null) {
			loadTask.cancel(false);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			// Reloading on every resume makes changes made on other screens appear when the user
			// returns.
			this.reloadData();
			try {
				UMFeedbackService.enableNewReplyNotification(context, NotificationType.NotificationBar);
			} catch (Exception ex) {
				logError("resume HomeActivity error", ex);
				CommonUtils.reportException(context, "HomeActivity onResume error",ex);
			}
			if (loadTask != null) {
				loadTask.cancel(false);
			}
			// HomeLoadRunnable runs 3000 ms later on the handler's thread, after any previous
			// loadTask has been cancelled.
			messageHandler.postDelayed(new HomeLoadRunnable(this), 3000);
		} catch (Exception ex) {
			logError("homeActivity onResume error", ex);
			CommonUtils.reportException(context, "homeactivity onResume error", ex);
		}
		super.onResume();
	}
}
