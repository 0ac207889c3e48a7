/*
 * Places a video on a page: a VideoPlayerView centred in a RelativeLayout under an inflated
 * control-bar overlay, plus an optional transparent play button over the middle. showIn reads the
 * asset's key/value attributes and resolves the file path from the URL or from the layout's
 * display and view modes. It wires completion, error, play-state, prepared, seek and toggle
 * listeners, which share this item's vp, sb_controller, tv_start, tv_end, handler, formatter,
 * posterView and controlShown. The player is registered as a MediaController panel, and chapter
 * records go through the Reader activity when the asset has a ref.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.time.TimeFormatter;
import com.bridefen.android.download.Downloader;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Asset;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ChapterInfo;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;
import com.bridefen.android.reader.view.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;

public class VideoLayoutItem extends PageItem implements OnClickListener {
	private final String s = "VideoLayoutItem";
	Asset data;
	private Context ctx;
	VideoPlayerView vp;
	/**
	 * Defaults to 1 (play once) when no PlayCount attribute is given; VideoCompletionListener
	 * replays for any other value.
	 */
	int playCount=1;
	/**
	 * Each defaults to 1 when its attribute is absent; clickToPlay 1 puts the play button on the
	 * page.
	 */
	private int clickToPlay = 1, enableTracker = 1, showControlBar=1;
	/**
	 * 播放结束后显示的海报图片
	 */
	ImageView posterView;

	/**
	 * 视频播放控制栏
	 */
	private LinearLayout v_controller;
	private RelativeLayout mainLayout;
	TextView tv_start, tv_end;
	SeekBar sb_controller;
	/**
	 * Starts true, is flipped by ControlToggleListener, and is cleared by ProgressHandler's
	 * message 2 after the controls auto-hide.
	 */
	protected boolean controlShown = true;
	TimeFormatter formatter = new TimeFormatter();
	/**
	 * Built with the item using the no-argument Handler constructor, so it is tied to the looper
	 * of the thread that constructs the item; ProgressHandler's UI updates run there.
	 */
	Handler handler = new ProgressHandler(this);

	public VideoLayoutItem(Asset data) {
		this.data = data;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean showIn(final Context context,
			AbsoluteLayout layoutContainer, final LayoutData layoutItem,final Caption config) {
		// Kept for recordStart and saveRecord, which cast it to Reader, so this context must be a
		// Reader whenever the asset has a ref.
		this.ctx = context;
		vp = new VideoPlayerView(context);
		if (data.getRef() != null) {
			vp.setRecord(data.getRef());
		}
		if (data.getIdentifier() != null) {
			vp.setMode(data.getIdentifier());
		}
		int attrsLen = 0;
		if (data.getAttributes() != null) {
			attrsLen = data.getAttributes().size();
		}
		String fileName = null;
		int autoStart = 0;
		ImageButton pb = new ImageButton(context);
		final RelativeLayout container = new RelativeLayout(context);
		LayoutParams layoutParams = createLayoutParams(layoutItem,
				data.getX(), data.getY(), data.getWidth(), data.getHeight());
		// The controller views are looked up before startPlayback, which attaches listeners to
		// sb_controller and mainLayout.
		mainLayout = (RelativeLayout) View.inflate(context,R.layout.videoview_controller, null);
		tv_start = (TextView) mainLayout.findViewById(R.id.tv_startcontroller);
		v_controller = (LinearLayout) mainLayout.findViewById(R.id.ll_controller_true);
		tv_end = (TextView) mainLayout.findViewById(R.id.tv_maxcontroller);
		sb_controller = (SeekBar) mainLayout.findViewById(R.id.sb_controller);
		
		if (getViews() == null) {
			setViews(new ArrayList<View>());
		}
		// Keys are matched ignoring case, and a repeated key overwrites the earlier value. Numeric
		// values go through Integer.parseInt and throw NumberFormatException if not numeric.
		// Listeners, file resolution and button setup happen only when at least one attribute
		// exists.
		if (attrsLen > 0) {
			for (int i = 0; i < attrsLen; i++) {
				if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("FileName")) {
					fileName = data.getAttributes().get(i).getValue();
				}else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("PlayCount")) {
					playCount = Integer.parseInt(data.getAttributes().get(i).getValue());
				} else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("AutoStart")) {
					autoStart = Integer.parseInt(data.getAttributes().get(i)
							.getValue());
				} else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("ClickToPlay")) {
					clickToPlay = Integer.parseInt(data.getAttributes().get(i)
							.getValue());
				} else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("EnableFullScreenControls")) {
					Integer.parseInt(data
							.getAttributes().get(i).getValue());
				} else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("ShowAudioControls")) {
					Integer.parseInt(data.getAttributes()
							.get(i).getValue());
				} else if (data.getAttributes().get(i).getKey()
						.equalsIgnoreCase("EnableTracker")) {
					enableTracker = Integer.parseInt(data.getAttributes()
							.get(i).getValue());
				}else if(data.getAttributes().get(i).getKey().equalsIgnoreCase("ShowControlBar")){
					showControlBar = Integer.parseInt(data.getAttributes().get(i).getValue());
				}
			}

			vp.setOnCompletionListener(new VideoCompletionListener(this, layoutContainer, container, context, layoutItem, config, layoutParams));
			vp.setOnErrorListener(new VideoErrorListener(this, container, layoutContainer, pb, context));
			// A name beginning with "http" is played as a content URI without touching local
			// files.
			if (fileName.startsWith("http")) {
				vp.setUseContentUri(true);
				Log.v(s, "网络视频。。。");
				startPlayback(context, fileName, vp, autoStart);
			} else {
				// displayMode 1 with viewMode 1 requires basePath+fileName to exist, copies it to
				// tempDir if no copy is there yet, and plays basePath+fileName. Another
				// displayMode with viewMode 1 plays the tempDir copy, fetching it first if absent.
				// viewMode other than 1 plays basePath+fileName, as an asset file when displayMode
				// is not 1.
				if (layoutItem.getDisplayMode() == 1) {
					if (layoutItem.getViewMode() == 1) {
						String filePath = StoragePaths.tempDir
								+ fileName;

						filePath = layoutItem.getBasePath() + fileName;
						File file = new File(filePath);
						if (!file.exists()) {

							// Returning here leaves nothing added to the page and no panel
							// registered.
							return false;
						}
						String tempFilePath = StoragePaths.tempDir
								+ fileName;
						File tempFile = new File(tempFilePath);
						if (!tempFile.exists()) {
							// 创建目标文件所在目录
							tempFile.getParentFile().mkdirs();
							Downloader.fetchFile(context, layoutItem
									.getDisplayMode(), layoutItem.getBookId(),
									layoutItem.getBasePath()
											+ fileName, tempFilePath);
						}
						filePath = layoutItem.getBasePath() + fileName;
						startPlayback(context, filePath, vp, autoStart);
					} else {
						String filePath = layoutItem.getBasePath() + fileName;
						startPlayback(context, filePath, vp, autoStart);
					}
				} else {
					if (layoutItem.getViewMode() == 1) {
						String filePath = layoutItem.getBasePath()
								+ fileName;

						filePath = StoragePaths.tempDir
								+ fileName;
						File file = new File(filePath);
						if (!file.exists()) {
							file.getParentFile().mkdirs();// 创建目录
							// The parent directories are created just before this so the fetch has
							// a target folder.
							Downloader.fetchFile(context, layoutItem
									.getDisplayMode(), layoutItem.getBookId(),
									layoutItem.getBasePath()
											+ fileName, filePath);
						}
						startPlayback(context, filePath, vp, autoStart);
					} else {
						vp.setUseAssetFile(true);
						startPlayback(context, layoutItem.getBasePath()
								+ fileName, vp, autoStart);
					}
				}
			}

			// The button is transparent and centred; its icon is set later by PlayButtonListener
			// from play-state events.
			pb.setBackgroundColor(Color.TRANSPARENT);
			pb.setAlpha(255);
			pb.setScaleType(ScaleType.CENTER);
			pb.setOnClickListener(this);
			vp.setListener(new PlayButtonListener(this, layoutContainer, pb));
		}
		// The play button is a quarter of the video's size and centred on it. For x=100 and
		// width=400: left is 100+150=250 and width is 100, so it spans 250 to 350.
		LayoutParams iParams = createLayoutParams(layoutItem,
				(int) (data.getX() + data.getWidth() * 0.375),
				(int) (data.getY() + data.getHeight() * 0.375),
				data.getWidth() / 4, data.getHeight() / 4);
			// The player is sized by the factor getBrightness returns; for example, width 400 ×
			// 0.5 gives 200, centred inside the full-size container.
			int width = (int) (data.getWidth() * layoutItem
					.getBrightness());
			int height = (int) (data.getHeight() * layoutItem
					.getBrightness());

			RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(width, height);

			rParams.addRule(RelativeLayout.CENTER_IN_PARENT);//设置相对于父对象居中
			
			container.addView(vp, rParams);
		
		//显示隐藏的控制条
		RelativeLayout.LayoutParams controlParams =new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					
		// Aligning to all four parent edges stretches the WRAP_CONTENT overlay over the whole
		// container, so a click anywhere reaches mainLayout's ControlToggleListener.
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE); 
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); 
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		container.addView(mainLayout,controlParams);
		
		layoutContainer.addView(container, layoutParams);
		
		MediaController.getInstance().addPanel(vp);
		if (clickToPlay == 1) {
			// Added after the container, so the button draws above the video.
			layoutContainer.addView(pb, iParams);
		}
		getViews().add(container);
		getViews().add(vp);
		getViews().add(pb);
		return false;
	}

	/**
	 * Attaches the prepared, seek and toggle listeners, sets the video URI, and either starts
	 * playback and registers the panel (autoStart 1) or pauses.
	 */
	private void startPlayback(Context context, String filePath,
			VideoPlayerView vp, int autoStart) {
		vp.setOnPreparedListener(new VideoPreparedListener(this, vp, context));
		sb_controller.setOnSeekBarChangeListener(new VideoSeekListener(this, vp));
		mainLayout.setOnClickListener(new ControlToggleListener(this));
		
		if (filePath != "") {
			vp.setVideoURI(Uri.parse(filePath));
			vp.requestFocus();
			if(showControlBar==1){
				if(getViews()==null){
					setViews(new ArrayList<View>());
				}
			}
			
			if (autoStart == 1) {
				vp.start();
				// 加入MediaController
				MediaController.getInstance().addPanel(vp);
			} else {
				vp.pause();
			}
		}
	}

	/**
	 * A click while playing pauses only when the player allows pausing; otherwise it has no
	 * effect. A click while not playing always starts.
	 */
	@Override
	public void onClick(View v) {
		if (vp.isPlaying()) {
			if (vp.canPause()) {
				vp.pause();
			}
		} else {
			vp.start();
		}
	}

	/**
	 * Stamps a new chapter id from the current time and takes the title from the asset's ref; does
	 * nothing without a ref.
	 */
	public void recordStart() {
		if (data.getRef() != null) {
			((Reader) ctx).chapterInfo.setChapterId(System.currentTimeMillis());
			((Reader) ctx).chapterInfo.setTitle(data.getRef().getTitle());
		}
	}

	/**
	 * Saves the Reader's current chapterInfo through the activity; VideoCompletionListener calls
	 * it on each completion of a tracked video.
	 */
	public void saveRecord() {
		if (data.getRef() != null) {
			ChapterInfo rec = ((Reader) ctx).chapterInfo;

			((Reader) ctx).saveChapterInfo(rec);
		}
	}

	/**
	 * Acts only when isJustCome is true; every call in these files passes true.
	 */
	public void hideControls(final boolean isJustCome) {
		if(isJustCome){
			v_controller.setVisibility(View.GONE);
		}
	}

	public void showControls(final boolean isJustCome) {
		if (isJustCome) {
			v_controller.setVisibility(View.VISIBLE);
		}
	}
	
}
