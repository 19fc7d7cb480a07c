/*
 * Feeds a RecyclerView with one header row, the loaded list rows and one footer row, choosing the
 * view type purely from position: 0 is the header, 1 to n map to list index position minus one,
 * and n plus 1 is the footer. The header shows a banner carousel and four subject tiles filled
 * from the data given to setMainData. List rows come from the list given to the constructor,
 * setList or addList. Header binding stores the tiles' subject ids and the header holder in fields
 * that the click handler and the banner listener read later, so tile clicks only carry real ids
 * after the header has been bound with data.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.welnotra.bean.Info;
import com.welnotra.bean.MainData;
import com.welnotra.bean.MainDataList;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.InvatationWebActivity;
import com.welnotra.ui.activity.LoverWebActivity;
import com.welnotra.ui.activity.SubjectActivity;
import com.welnotra.ui.view.CycleViewPager;
import com.welnotra.ui.view.subjectimageview.RoundedImageView;
import com.welnotra.uitls.CommonUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	/**
	 * The three view-type codes returned by getItemViewType and matched in onCreateViewHolder;
	 * they must stay distinct.
	 */
	private static final int TYPE_HEADER = 0;  //说明是带有Header的
	private static final int TYPE_ITEM = 1;   //说明是不带有header和footer的
	private static final int TYPE_FOOTER = 2;
	/**
	 * Both counts are fixed at 1 and feed getItemCount and getItemViewType, while onBindViewHolder
	 * hard-codes position - 1 rather than using mHeaderCount.
	 */
	private int mHeaderCount = 1;//头部View个数
	private int mBottomCount = 1;//底部View个数
	private List<MainDataList.DataBean.ListBean> mDataBeanList;
	private MainData.DataBean data;
	private HeaderViewHolder headerViewHolder;
	private FooterViewHolder footer;
	private List<MainData.DataBean.ListSubjectBean> listSubject;
	/**
	 * Filled during header binding from the subject whose order matches the tile; they stay empty
	 * until then, and onClick passes whatever value is held.
	 */
	private String subjectId1 = "";
	private String subjectId2 = "";
	private String subjectId3 = "";
	private String subjectId4 = "";
	private Context context;
	/**
	 * Starts true, so the footer shows its loading indicator until a caller reports that no more
	 * rows are coming.
	 */
	private boolean hasMore = true;

	public MainAdapter(Context context, List<MainDataList.DataBean.ListBean> listBwBeen) {
		this.context = context;
		// A null list is replaced by an empty one so the counts work. A non-null list is kept by
		// reference, not copied, so later addList calls change the caller's list too.
		mDataBeanList = listBwBeen == null ? new ArrayList<MainDataList.DataBean.ListBean>() : listBwBeen;
		notifyDataSetChanged();
	}

	public void addList(List<MainDataList.DataBean.ListBean> list) {
		// Appends to whatever list object is current, then redraws all rows, header and footer
		// included.
		mDataBeanList.addAll(list);
		notifyDataSetChanged();
	}

	public void setList(List<MainDataList.DataBean.ListBean> list) {
		// The list must not be null: getContentItemCount calls size() on it.
		mDataBeanList = list;
		notifyDataSetChanged();
	}

	public void setMainData(MainData.DataBean data) {
		// Header content comes only from this object; until it is set, binding the header leaves
		// its views as inflated.
		this.data = data;
		notifyDataSetChanged();
	}

	public void hasMore(Boolean hasMore) {
		// Does not notify the adapter, so the footer's visibility changes only when the footer row
		// is next bound, for example after addList or setList.
		this.hasMore = hasMore;
	}

	public int getContentItemCount() {
		// Counts only list rows, not the header and footer.
		return mDataBeanList.size();
	}

	//判断当前item是否是footView
	public boolean isBottomView(int position) {
		// With 5 list rows and one header, positions 6 and above count as footer; getItemCount is
		// 7, so only position 6 qualifies.
		return !(mBottomCount == 0) && position >= (mHeaderCount + getContentItemCount());
	}

	//判断当前item是否是headView
	public boolean isHeaderView(int position) {
		return !(mHeaderCount == 0) && position < mHeaderCount;
	}

	@Override
	public int getItemViewType(int position) {
		int dataItemCount = getContentItemCount();

		// With 3 list rows, position 0 gives TYPE_HEADER, 1 to 3 give TYPE_ITEM and 4 gives
		// TYPE_FOOTER. The header test comes first, so with an empty list position 0 is still the
		// header and position 1 the footer.
		if (mHeaderCount != 0 && position < mHeaderCount) {
			//头部View
			return TYPE_HEADER;
		} else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {
			//底部View
			return TYPE_FOOTER;
		} else {
			//内容View
			return TYPE_ITEM;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any view type other than the three codes, but getItemViewType never
		// returns another.
		RecyclerView.ViewHolder holder = null;
		if (viewType == TYPE_ITEM) {
			//内容布局
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_body, parent, false);
			holder = new ItemViewHolder(view);
		} else if (viewType == TYPE_HEADER) {
			//头布局
			final View header_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_head, parent, false);
			// The newest header holder is kept because the banner listener reads its carousel to
			// check cycle mode.
			headerViewHolder = new HeaderViewHolder(header_view);
			holder = headerViewHolder;
		} else if (viewType == TYPE_FOOTER) {
			//底部布局
			final View footer_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_footer_view, parent, false);
			footer = new FooterViewHolder(footer_view);
			holder = footer;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof HeaderViewHolder) {
			// Without main data the header keeps its inflated content; without a subject list the
			// method returns before the banner is set as well.
			if (null != data) {

				if (data.getListSubject() == null) return;
				List<Info> infos = new ArrayList<Info>();
				//轮播图
				for (int i = 0; i < data.getListBanner().size(); i++) {
					// Each banner becomes an Info with an empty first argument and the banner
					// image URL, in banner-list order, which onImageClick relies on to map a click
					// back to a banner.
					infos.add(new Info("",data.getListBanner().get(i).getImgUrl()));
				}

				// Only the carousel is null-checked; it gets the adapter's banner listener, so its
				// clicks go to mAdCycleViewListener.
				if (((HeaderViewHolder) holder).mCycleViewPager != null) {
					((HeaderViewHolder) holder).mCycleViewPager.setIndicators(R.mipmap.bpoint_select, R.mipmap.bpoint_unselect);//设置指示点图片
					((HeaderViewHolder) holder).mCycleViewPager.setDelay(2000);
					((HeaderViewHolder) holder).mCycleViewPager.setData(infos, mAdCycleViewListener);
				}

				//专题
				((HeaderViewHolder) holder).rl_subject1.setOnClickListener(this);
				((HeaderViewHolder) holder).rl_subject2.setOnClickListener(this);
				((HeaderViewHolder) holder).rl_subject3.setOnClickListener(this);
				((HeaderViewHolder) holder).rl_subject4.setOnClickListener(this);
				// All four tiles share this adapter as click listener, and onClick tells them
				// apart by view id. Subjects are placed by their order value, not list position: a
				// subject with order 3 fills tile 3 even if it is first in the list. Orders
				// outside 1 to 4 are ignored, a repeated order lets the later subject overwrite
				// the tile, and a tile with no matching subject keeps its earlier text and id.
				listSubject = data.getListSubject();
				for (int i = 0; i < listSubject.size(); i++) {
					int order = listSubject.get(i).getOrders();
					if (order == 1) {
						((HeaderViewHolder) holder).tv_subject1_title.setText(listSubject.get(i).getName());
						((HeaderViewHolder) holder).tv_subject1_scribe.setText(listSubject.get(i).getPushTitle());
						// Picasso shows the placeholder until the image loads into the rounded
						// view.
						Picasso.with(context).load(listSubject.get(i).getImgPath()).placeholder(R.mipmap.img_unload_subject).into(((HeaderViewHolder) holder).img_subject1);
						// Saved for onClick, which starts the subject screen with this id.
						subjectId1 = listSubject.get(i).getSubjectId();
					} else if (order == 2) {
						((HeaderViewHolder) holder).tv_subject2_title.setText(listSubject.get(i).getName());
						((HeaderViewHolder) holder).tv_subject2_scribe.setText(listSubject.get(i).getPushTitle());
						Picasso.with(context).load(listSubject.get(i).getImgPath()).placeholder(R.mipmap.img_unload_subject).into(((HeaderViewHolder) holder).img_subject2);
						subjectId2 = listSubject.get(i).getSubjectId();
					} else if (order == 3) {
						((HeaderViewHolder) holder).tv_subject3_title.setText(listSubject.get(i).getName());
						((HeaderViewHolder) holder).tv_subject3_scribe.setText(listSubject.get(i).getPushTitle());
						Picasso.with(context).load(listSubject.get(i).getImgPath()).placeholder(R.mipmap.img_unload_subject).into(((HeaderViewHolder) holder).img_subject3);
						subjectId3 = listSubject.get(i).getSubjectId();
					} else if (order == 4) {
						((HeaderViewHolder) holder).tv_subject4_title.setText(listSubject.get(i).getName());
						((HeaderViewHolder) holder).tv_subject4_scribe.setText(listSubject.get(i).getPushTitle());
						Picasso.with(context).load(listSubject.get(i).getImgPath()).placeholder(R.mipmap.img_unload_subject).into(((HeaderViewHolder) holder).img_subject4);
						subjectId4 = listSubject.get(i).getSubjectId();
					}

				}
			}
		} else if (holder instanceof ItemViewHolder) {
			if (mDataBeanList != null) {
				// The list index is position - 1 because the header takes position 0: position 1
				// shows element 0.
				Glide.with(context).load(mDataBeanList.get(position - 1).getImageLogo())
						.placeholder(R.mipmap.img_unload_mainlist)
						.into(((ItemViewHolder) holder).main_bodyl_img_travel);
				((ItemViewHolder) holder).main_body_tv_pushname.setText(mDataBeanList.get(position - 1).getPushName());
				((ItemViewHolder) holder).main_body_tv_leavelname.setText(mDataBeanList.get(position - 1).getLevelName());
				((ItemViewHolder) holder).main_body_tv_defaultFQAmount.setText(mDataBeanList.get(position - 1).getDefFqAmount());
				((ItemViewHolder) holder).main_body_tv_defaultFQStage.setText(mDataBeanList.get(position - 1).getDefaultFqstage());

				// Only the string "1" shows the icon; any other value, including null, hides it,
				// since equals is called on the literal.
				if ("1".equals(mDataBeanList.get(position - 1).getIsFree())) {
					((ItemViewHolder) holder).main_body_img_mianxi.setVisibility(View.VISIBLE);
				} else {
					((ItemViewHolder) holder).main_body_img_mianxi.setVisibility(View.GONE);
				}
				((ItemViewHolder) holder).main_bodyl_img_travel.setOnClickListener(new View.OnClickListener() {
					// The listener captures the bind-time position, so it reads whatever element
					// is at that index when the click happens.
					@Override
					public void onClick(View view) {
						//跳转界面
						String goodsUrl = mDataBeanList.get(position - 1).getGoodsUrl();
						String shareTitle = mDataBeanList.get(position - 1).getPushName();
						String shareImg = mDataBeanList.get(position - 1).getImageLogo();
						// Rows without a goods URL do nothing on click; otherwise the event is
						// logged and the URL is opened with the stored user id appended after an
						// ampersand, or an empty id if none is saved.
						if (!CommonUtil.isStringEmpty(goodsUrl)) {
							MobclickAgent.onEvent(context, "home_selectList_click");
							// Both trailing flags are true here, while ordinary banner links pass
							// false for the second one.
							AllWebActivity.startShare(context, goodsUrl +
									"&userId=" + ShareUtil.readData(context, "userId", ""), shareTitle, shareImg, true, true);
						}
					}
				});
			}
		} else if (holder instanceof FooterViewHolder) {
			// The indicator is hidden with GONE, so it takes no space when no more rows are
			// expected.
			if (hasMore) {
				((FooterViewHolder) holder).recycle_footer.setVisibility(View.VISIBLE);
			} else {
				((FooterViewHolder) holder).recycle_footer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Always list size plus two, so even an empty list shows a header and a footer.
		return mHeaderCount + getContentItemCount() + mBottomCount;
	}


	/**
	 * The annotated fields are filled by ButterKnife.bind from the row view; each id must exist in
	 * the inflated layout or binding throws.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.main_bodyl_img_travel)
		ImageView main_bodyl_img_travel;
		@BindView(R.id.main_body_img_mianxi)
		ImageView main_body_img_mianxi;
		@BindView(R.id.main_body_tv_pushname)
		TextView main_body_tv_pushname;
		@BindView(R.id.main_body_tv_leavelname)
		TextView main_body_tv_leavelname;
		@BindView(R.id.main_body_tv_defaultFQAmount)
		TextView main_body_tv_defaultFQAmount;
		@BindView(R.id.main_body_tv_defaultFQStage)
		TextView main_body_tv_defaultFQStage;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * onBindViewHolder uses the subject views without null checks; only the carousel is checked.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cycle_view)
		CycleViewPager mCycleViewPager;
		@BindView(R.id.rl_subject1)
		RelativeLayout rl_subject1;
		@BindView(R.id.rl_subject2)
		RelativeLayout rl_subject2;
		@BindView(R.id.rl_subject3)
		RelativeLayout rl_subject3;
		@BindView(R.id.rl_subject4)
		RelativeLayout rl_subject4;
		@BindView(R.id.img_subject1)
		RoundedImageView img_subject1;
		@BindView(R.id.img_subject2)
		RoundedImageView img_subject2;
		@BindView(R.id.img_subject3)
		RoundedImageView img_subject3;
		@BindView(R.id.img_subject4)
		RoundedImageView img_subject4;
		@BindView(R.id.tv_subject1_title)
		TextView tv_subject1_title;
		@BindView(R.id.tv_subject2_title)
		TextView tv_subject2_title;
		@BindView(R.id.tv_subject3_title)
		TextView tv_subject3_title;
		@BindView(R.id.tv_subject4_title)
		TextView tv_subject4_title;
		@BindView(R.id.tv_subject1_scribe)
		TextView tv_subject1_scribe;
		@BindView(R.id.tv_subject2_scribe)
		TextView tv_subject2_scribe;
		@BindView(R.id.tv_subject3_scribe)
		TextView tv_subject3_scribe;
		@BindView(R.id.tv_subject4_scribe)
		TextView tv_subject4_scribe;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Wraps the loading indicator whose visibility follows hasMore.
	 */
	public class FooterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.recycle_footer)
		AVLoadingIndicatorView recycle_footer;

		public FooterViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	//轮播图监听
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(Info info, int position, View imageView) {
			// In cycle mode the reported position is reduced by one before indexing the banner
			// list, so position 1 maps to banner 0. This reads the header holder, which
			// onCreateViewHolder sets before the listener is attached during header binding.
			if (headerViewHolder.mCycleViewPager.isCycle()) {
				position = position - 1;
			}
			//跳转界面
			String goodsUrl = data.getListBanner().get(position).getLinkUrl();
			String shareTitle = data.getListBanner().get(position).getTitle();
			String shareImg = data.getListBanner().get(position).getImgUrl();
			// Banners without a link do nothing.
			if (!CommonUtil.isStringEmpty(goodsUrl)) {
				MobclickAgent.onEvent(context, "home_banner_click");
				// Invite-friends links ignore the banner URL and open the fixed invitation address
				// with userId and type=1; logged-out users go to phone entry instead.
				if (goodsUrl.contains("actionInviteFriends")) {
					if (UserUtil.isLogin(context)) {
						InvatationWebActivity.start(context, TravelApi.INVATATIONSHARE +
								"?userId=" + ShareUtil.readData(context, "userId", "") + "&type=1");
					} else {
						Intent intent = new Intent(context, InputPhoneActivity.class);
						context.startActivity(intent);
					}
				} else if (goodsUrl.contains("actionInviteLovers")) {
					if (UserUtil.isLogin(context)) {
						LoverWebActivity.start(context, goodsUrl +
								"&userId=" + ShareUtil.readData(context, "userId", ""));
					}else {
						Intent intent = new Intent(context, InputPhoneActivity.class);
						context.startActivity(intent);
					}

				} else {
					// Any other link opens in the shared web screen, with the second flag false,
					// unlike list rows.
					AllWebActivity.startShare(context, goodsUrl +
							"&userId=" + ShareUtil.readData(context, "userId", ""), shareTitle, shareImg, true, false);
				}

			}
		}
	};

	@Override
	public void onClick(View view) {
		// Each tile logs the same event and opens the subject screen with the id saved for it
		// during header binding; before that binding the id is an empty string.
		switch (view.getId()) {
			case R.id.rl_subject1:
				MobclickAgent.onEvent(context, "home_special_click");
				SubjectActivity.start(context, subjectId1);
				break;
			case R.id.rl_subject2:
				MobclickAgent.onEvent(context, "home_special_click");
				SubjectActivity.start(context, subjectId2);
				break;
			case R.id.rl_subject3:
				MobclickAgent.onEvent(context, "home_special_click");
				SubjectActivity.start(context, subjectId3);
				break;
			case R.id.rl_subject4:
				MobclickAgent.onEvent(context, "home_special_click");
				SubjectActivity.start(context, subjectId4);
				break;
			// Any other view that reaches this listener is ignored.
			default:
				break;
		}
	}
}
