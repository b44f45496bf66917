/*
 * Static helpers shared by screens: resource lookups, empty and no-network placeholder views,
 * compound drawables, photo picking, cropping and upload through UploadUtils, inline image
 * rendering in an EditText, a password visibility toggle, a quantity stepper and price arithmetic.
 * The photo helpers share one fixed temp file: startPhotoZoom writes the cropped image there, and
 * getUploadPhotoName and getUploadPhotoUrl derive upload paths from it. The price helpers choose
 * among VIP, discount and base price strings with one precedence, then format or multiply the
 * result, rounding with BigDecimal half-up.
 */
package com.braroro.jieyayouxuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.LoginActivity;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CommonUtils {
	private static int NOWIFI = 0;
	private static int NOTHING = 1;

	/**
	 * 获取文字常量
	 */
	public static String getResourcesString(Context context, int id) {
		return context.getResources().getString(id);
	}

	/**
	 * The text argument fills the format placeholder of the string resource.
	 */
	public static String getResourcesString(Context context, int id, String text) {
		return context.getResources().getString(id, text);
	}

	public static String getResourcesString(Context context, int id, int text) {
		return context.getResources().getString(id, text);
	}

	/**
	 * 获取颜色常量
	 */
	public static int getResourcesColor(Context context, int id) {
		return context.getResources().getColor(id);
	}

	/**
	 * 获取颜色变化常量
	 */
	public static ColorStateList getResourcesColorList(Context context, int id) {
		return context.getResources().getColorStateList(id);
	}

	/**
	 * 获取图片资源
	 */
	public static Drawable getResourcesDrawable(Context context, int id) {
		return context.getResources().getDrawable(id);
	}

	public static int getResourcesInteger(Context context, int id) {
		return context.getResources().getInteger(id);
	}

	/**
	 * 获取尺寸常量
	 */
	public static float getResourcesDimen(Context context, int id) {
		return context.getResources().getDimension(id);
	}

	/**
	 * 获取图表合适的最大值 最大值的个位为零 例如 9 则返回10 10 则返回20 21 则返回30
	 * 
	 * @param num
	 *          得到数值上个位不为零后取整十
	 */
	public static int getChartTotal(int num) {
		// Always rounds up to the next multiple of ten, even when num already is one: 9 gives 10,
		// 10 gives 20, 21 gives 30. It drops the last decimal digit, adds one and multiplies by
		// ten. Any value below 10, including negatives, gives 10.
		int returnNum;
		if (num < 10) {
			returnNum = 10;
		} else {
			String numStr = num + "";
			String str = numStr.substring(0, numStr.length() - 1);
			returnNum = (Integer.parseInt(str) + 1) * 10;
		}
		return returnNum;
	}

	/**
	 * 随机产生的照片名
	 */
	public static String getUploadPhotoName() {
		// Asks ImageUtil for a new path based on the shared temp file, saves the image to it, and
		// returns only the part after the last slash. For example, a path ending in "/abc.png"
		// yields "abc.png".
		String url = "/mnt/sdcard/love_temp.png";
		String newUrl = ImageUtil.getNewPath(url);
		ImageUtil.save(url, newUrl);
		return newUrl.substring(newUrl.lastIndexOf("/") + 1, newUrl.length());
	}

	/**
	 * 设置无网状态的界面
	 */
	public static void setNoNetView(RelativeLayout noResult, int level) {

		((ImageView) noResult.findViewById(R.id.textView)).setImageLevel(level);
		noResult.setVisibility(View.VISIBLE);

	}

	/**
	 * 判断网络状态
	 */
	public static boolean judgeNet() {
		return EaseCommonUtils.isNetWorkConnected(MyApplication.getInstance().getApplicationContext());
	}

	/**
	 * 设置无数据状态的界面
	 */
	public static void setNothingView(RelativeLayout noResult, int level) {
		((ImageView) noResult.findViewById(R.id.textView)).setImageLevel(level);
		noResult.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置错误状态（网络与无数据）界面
	 */
	public static void setErrorView(RelativeLayout noResult, int id) {
		// When there is no connection, the no-network picture level replaces the given id.
		// Otherwise the id is used as the image level of the nothing view.
		if (!judgeNet()) {
			setNoNetView(noResult, Constants.DEFAULT_PIC_NONET);
		} else {
			setNothingView(noResult, id);
		}
	}

	public static void setTextViewDrawable(TextView textView, int drawableId, int addImage, int dip) {
		Drawable drawable = getResourcesDrawable(MyApplication.getInstance(), drawableId);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// The values 1 to 4 put the drawable on the left, top, right or bottom. Any other value
		// leaves the current drawables in place, but the padding is still applied.
		switch (addImage) {
		case 1:
			textView.setCompoundDrawables(drawable, null, null, null);
			break;
		case 2:
			textView.setCompoundDrawables(null, drawable, null, null);
			break;
		case 3:
			textView.setCompoundDrawables(null, null, drawable, null);
			break;
		case 4:
			textView.setCompoundDrawables(null, null, null, drawable);
			break;
		}
		// The value is passed through as pixels with no dp conversion.
		textView.setCompoundDrawablePadding(dip);
	}

	public static void getPhoto(Intent data, Context context, Handler handler) {
		try {
			// Only the first path in the "data" list is used. A missing or empty list throws
			// inside the try and is only logged.
			ArrayList<String> imgs = data.getStringArrayListExtra("data");
			File tempFile = new File(imgs.get(0));
			Tools.transImage(tempFile.toString(), 480, 800, 80, handler, 11, context);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			// An out-of-memory error while transforming the image is answered with a
			// garbage-collection request and a toast, not a crash.
			System.gc();
			ToastUtils.show("上传图片太大了");
		}
	}

	public static void startPhotoZoom(Uri uri, Context context) {

        // Starts the system crop screen for a square 500 by 500 PNG written to the shared temp
        // file. Because return-data is false, the result is read from that file and not from the
        // intent. The context must be an Activity, or the cast fails.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// x轴的比例
        intent.putExtra("aspectY", 1);// y轴的比例
        intent.putExtra("outputX", 500);//输出图片的宽
        intent.putExtra("outputY", 500);//输出图片的高
        intent.putExtra("output", Uri.fromFile(new File("/mnt/sdcard/love_temp.png")));
        intent.putExtra("outputFormat", "PNG"); //返回格式 PNG.JPEG.
        intent.putExtra("return-data", false);
        ((Activity) context).startActivityForResult(intent, Constants.RESULT_PHOTO_REQUEST_CODE);
	}

	public static void showEditTextContent(Context context, String contentString, EditText editText) {
		// 检查内容是否为空
		if (!TextUtils.isEmpty(contentString)) {
			String tempContent = contentString; // 定义一个临时字符串，防止后面内容不会丢失
			while (true) { // 如果有图片，循环显示文字和图片
				// Works through the content one tag at a time. For "ab<img src='x/y.png'/>cd" it
				// appends "ab", then an image span for "small_y.png" from the album directory,
				// then "cd".
				int index = tempContent.indexOf("<img src="); // 先找到图片的位置
				if (index < 0) { // 如果到了这篇日志的最后，直接显示
					break;
				}
				editText.append(tempContent.substring(0, index)); // 显示文字
				try {
					// 保存截取的wiki数据段
					tempContent = tempContent.substring(index);
					// The tag runs up to and including "/>". The URL is what lies between its
					// first and last single quote, and the file name is what follows the URL's
					// last slash.
					String img = tempContent.substring(0, tempContent.indexOf("/>") + 2); // 得到<img --/>
																																								// 之间内容
					String imgUrl = img.substring(img.indexOf("'") + 1, img.lastIndexOf("'"));
					String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
					SpannableString spannableString = new SpannableString(img);
					Bitmap tempBitmap;

					String path = ImageUtil.getAlbumDir() + "/small_" + fileName;
					tempBitmap = BitmapFactory.decodeFile(path);
					// When there is no local small copy, the default picture is shown in its
					// place.
					if (tempBitmap == null) {
						tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_default);
					}

					Bitmap bitmap = ImageUtil.resize(tempBitmap, 300, 300);
					ImageSpan imageSpan = new ImageSpan(context, bitmap);
					// The span covers the whole tag text, so the tag shows as the picture and its
					// markup still stays in the editable text.
					spannableString.setSpan(imageSpan, 0, img.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					editText.getEditableText().append(spannableString); // 显示小图片

					tempContent = tempContent.substring(tempContent.indexOf("/>") + 2);// 通过index判断避免死循环
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			editText.append(tempContent); // 显示wiki文档最后的那一段文字
		}
	}

	public static void uploadEditTextImage(Context context, Intent data, Handler uploadHandler, UploadUtils uploadUtils,
			EditText editText) {
	}

	public static int ivPwdControl(int curType, EditText etPwd, ImageView ivPwdControl) {
		int newType;
		// A type of 0 switches the field to visible text and returns 1. Any other value hides the
		// text and returns 0, so the caller stores the result for the next toggle.
		if (curType == 0) {
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			ivPwdControl.setImageResource(R.drawable.vision);
			newType = 1;
		} else {
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			ivPwdControl.setImageResource(R.drawable.vision_pre);
			newType = 0;
		}
		// Puts the caret after the last character once the input type has changed.
		etPwd.setSelection(etPwd.getText().toString().length());
		return newType;
	}

	public static BigDecimal getDistance(String distance) {
		// Divides the parsed value by 1000 and rounds half-up to a whole number: "1500" gives 2
		// and "1499" gives 1. A non-numeric string throws NumberFormatException.
		return new BigDecimal(Double.parseDouble(distance) / 1000).setScale(0,BigDecimal.ROUND_HALF_UP);
	}

	/**保存小数点后两位的价格*/
	public static double getPricePoint(String price){
		// Parses the decimal string exactly and rounds half-up to two places: "12.345" gives
		// 12.35. An empty string throws NumberFormatException.
		return new BigDecimal(price).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**double保存两位小数*/
	public static double double2double(double price){
		// valueOf goes through the double's shortest decimal form, so 1.005 rounds to 1.01.
		return BigDecimal.valueOf(price).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**获取vip价格乘数量*/
	public static double getVipPriceProduct(String vipPrice,String discountPrice,String price,int num,int state){
		// Precedence: a non-empty VIP price wins. Otherwise a non-empty discount price is used
		// only when state is non-zero. Otherwise the base price is used. The chosen price is
		// rounded to two places before multiplying, and the product itself is not rounded again.
		if(vipPrice!=null&&!vipPrice.equals(""))
			price=vipPrice;
		else{
			if(state!=0){
				if(discountPrice!=null&&!discountPrice.equals(""))
					price=discountPrice;
			}}
		return getPricePoint(price)*num;
	}

    /**获取普通价格乘数量*/
    public static double getPriceProduct(String discountPrice,String price,int num,int state){
        // Same rule as the VIP variant without the VIP step: the discount price applies only when
        // state is non-zero and it is non-empty.
        if(state!=0){
            if(discountPrice!=null&&!discountPrice.equals(""))
                price=discountPrice;
        }
        return getPricePoint(price)*num;
    }


	/**得到乘积*/
	public static	double getPriceProduct(String price,int num){
		return getPricePoint(price)*num;
	}

	/** 保存没位小数的百分比 */
	public static int getPercent(double totalNum, double num) {
		// Rounds the share half-up to a whole percent: 1 of 3 gives 33. A total of zero makes the
		// quotient infinite or NaN, which BigDecimal rejects with NumberFormatException.
		return new BigDecimal(num / totalNum * 100).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
	}

    /** 更改数量*/
    public static void changeNum(int opr, TextView editText, int storeNum) {
        // The view must hold an integer. Op 0 increments only while below storeNum, op 1
        // decrements only while above 1, and any other op leaves the text unchanged.
        int num = Integer.parseInt(editText.getText().toString());
        if (opr == 0) {
            if (num < storeNum) {
                num++;
                editText.setText(num + "");
            }
        } else if (opr == 1) {
            if (num > 1) {
                num--;
                editText.setText(num + "");
            }
        }
    }

	/** 转换数量*/
	public static int paseString2Int(String text) {
		return Integer.parseInt(text);
	}
    /** 设置删除线*/
    public static void lineAdd(TextView textView) {
        // 中划线
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 设置抗锯齿
        textView.getPaint().setAntiAlias(true);
    }

	/** 显示vip价格*/
	public static void setVipPrice(Context context,TextView textView,String vipPrice,String discountPrice,String price,int state) {
        // Uses the same precedence as getVipPriceProduct, but the chosen string is inserted into
        // the price resource unrounded.
        textView.setText(CommonUtils.getResourcesString(context,R.string.txt_price,CommonUtils.getVipPrice(vipPrice,discountPrice,price,state)));
	}
    /** 显示普通价格*/
    public static void setPrice(Context context,TextView textView,String discountPrice,String price,int state) {
        textView.setText(CommonUtils.getResourcesString(context,R.string.txt_price,CommonUtils.getPrice(discountPrice,price,state)));
    }

    public static void setPriceNoType(Context context, TextView textView, String discountPrice, String price, int state) {
        // Differs from setPrice only in the string resource used for the format.
        textView.setText(CommonUtils.getResourcesString(context, R.string.price, CommonUtils.getPrice(discountPrice, price, state)));
    }

	/** 得到vip价格*/
    public static String getVipPrice(String vipPrice,String discountPrice,String price,int state) {
        // Returns the chosen string as given, with no rounding, and returns the base price when
        // the other two are null or empty.
        if(vipPrice!=null&&!vipPrice.equals(""))
            price=vipPrice;
        else{
		if(state!=0){
		if(discountPrice!=null&&!discountPrice.equals(""))
			 price=discountPrice;
		}}
		return price;
	}
    /** 得到普通价格*/
    public static String getPrice(String discountPrice,String price,int state) {
		if(state!=0){
		if(discountPrice!=null&&!discountPrice.equals(""))
			 return discountPrice;
		}
		return price;
	}
	/** 上传图片
	 * @param context 上下文*/
	public static void getImageToView(Context context,String newName,String path) {
		// A new UploadUtils is made for each call, and initOss must run before startUpload.
		UploadUtils uploadUtils = new UploadUtils();
		uploadUtils.initOss(context);
		uploadUtils.startUpload(newName,path);
	}

	public static void getImageToView(Context context,String newName,String path,Handler handler,String url,int selectionStart) {
		UploadUtils uploadUtils = new UploadUtils();
		uploadUtils.initOss(context);
		// Forwards the handler, URL and selection position to the upload, so the caller can react
		// when it ends.
		uploadUtils.startUpload(newName,path,handler,url,selectionStart);
	}

	public static String getUploadPhotoUrl() {
		String url = "/mnt/sdcard/love_temp.png";
		// Derives the same kind of new path from the shared temp file as getUploadPhotoName, but
		// returns the full path and saves nothing.
		return ImageUtil.getNewPath(url);
	}

	/**跳转登录界面*/
	public static void go2Login(Context context) {
		ToastUtils.show("请先登录");
		Intent intent=new Intent(context,LoginActivity.class);
		// Sets the "donotFinish" extra to true for the login screen.
		intent.putExtra("donotFinish",true);
		context.startActivity(intent);
	}
}
