/*
 * Starts a file download through the Android system download service and records it in the local
 * download table. doDownload checks the SD card, network and Wi-Fi, then calls down either
 * directly or after the user confirms a dialog. down reads the static path that doDownload
 * assigns, so it must run after that assignment. removeDownload and stopDownload cancel a queued
 * download by its system id.
 */
package com.dk.mp.core.util.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

import java.io.File;

public class DownLoadManager{
		/**
		 * Sub-folder under the public Downloads directory, reloaded from resources on every
		 * doDownload and used by down for both mkdirs and the destination.
		 */
		private static String path;
		@SuppressLint({ "NewApi", "NewApi" })
		public static void doDownload(final Context context,String idApp,String title, final String url) {
			path = context.getResources().getString(R.string.download_path);
			if(DeviceUtil.checkSdcard(context)){
				// When checkNet fails there is no else branch here, so nothing is queued and no
				// message is shown.
				if(DeviceUtil.checkNet(context)){
					if(DeviceUtil.checkWIFI(context)){
						DownLoadManager.down(context, idApp, title, url);
					}else{
						final AlertDialog alert = new AlertDialog(context);
						alert.show(context.getResources().getString(R.string.download_tip), context.getResources().getString(R.string.download_wifi), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alert.cancel();
								// The dialog only gates the start; down still allows both mobile
								// and Wi-Fi networks.
								DownLoadManager.down(context, idApp, title, url);
							}
						});
					}
				}
			}else{
				Toast.makeText(context, "请先装载sdcard卡", Toast.LENGTH_LONG).show();
			}
		}
		private static void down(Context context,String idApp,String title, String url){
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle(title);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			MimeTypeMap mimeTypeMap=MimeTypeMap.getSingleton();
			// The MIME type comes from the URL's file extension, e.g. a URL ending in .pdf gives
			// application/pdf; an extension the map does not know yields null.
			String mimeString =  mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
			request.setMimeType(mimeString);
			request.setShowRunningNotification(true);
			request.setVisibleInDownloadsUi(true);
			
			// The target folder is created ahead of time so the download service has somewhere to
			// write the file.
			if(!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+path).exists()){
				new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+path).mkdirs();
			}
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path + "/" + StringUtils.filterPath(url));
			// enqueue returns the system download id, which is stored as text in id_queue and
			// parsed back by removeDownload and stopDownload.
			long id = downloadManager.enqueue(request);
			Toast.makeText(context, "开始下载"+title, Toast.LENGTH_SHORT).show();
			DownloadDbHelper db = new DownloadDbHelper(context);
			DownLoad downLoad = new DownLoad();
			downLoad.setIdApp(idApp);
			downLoad.setIdQueue(id+"");
			downLoad.setTitle(title);
			downLoad.setUrl(url);
			// saveCourse updates the row with the same URL if there is one, so re-downloading a
			// URL replaces its queue id rather than adding a row.
			db.saveCourse(downLoad);
		}
		public static void removeDownload(Context context,String idApp,String idQueue,String url){
			// 通过downloadId删除下载的文件
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// Long.parseLong throws on a non-numeric idQueue before the database row is touched.
			downloadManager.remove(Long.parseLong(idQueue));
			//删除数据库记录
			DownloadDbHelper db = new DownloadDbHelper(context);
			// The row is matched by URL, not by idQueue.
			db.delDownLoad(url);
		}
		public static void stopDownload(Context context,String idApp,String idQueue,String url){
			// 通过downloadId删除下载的文件
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// Only the system download is cancelled; unlike removeDownload, the database row
			// stays.
			downloadManager.remove(Long.parseLong(idQueue));
		}
}
