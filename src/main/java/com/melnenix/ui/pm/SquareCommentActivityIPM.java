package com.melnenix.ui.pm;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.AppUtils;
import com.melnenix.entity.SquareComment;
import com.melnenix.update.async.MainThreadExecutor;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Per-row model for a square comment. The list reuses one instance and calls updateData to bind
 * each new item.
 */
public class SquareCommentActivityIPM extends AbstractPresentationModel implements
ItemPresentationModel<SquareComment> {
	SquareComment comment;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	MainThreadExecutor uiThread;
	
	/**
	 * The image loader, options and executor are stored, but no getter here uses them.
	 */
	SquareCommentActivityIPM(ImageLoader imageLoader,DisplayImageOptions options,MainThreadExecutor uiThread) {
		this.imageLoader = imageLoader;
		this.options = options;
		this.uiThread = uiThread;
	}
	
	/**
	 * index is ignored. Every getter reads comment, so none may run before updateData has set it.
	 * A reused row is refreshed here, or it keeps showing its earlier comment.
	 */
	@Override
	public void updateData(int index, SquareComment item) {
		comment = item;
		presentationModelChangeSupport.refreshPresentationModel();
	}
	
	
	public String getCommentTime() {
		// creatTime is formatted by AppUtils down to seconds.
		return AppUtils.formatDateTimeSeconds(comment.creatTime);
	}

	public String getUserName() {
		return  comment.userName;
	}
	
	public String getCommentContent() {
		return  comment.content;
	}
	
	
	public String getSenderSrc() {
		return comment.getUserHeadURL();
	}
}
