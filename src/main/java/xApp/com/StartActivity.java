/*
 * Plays an intro video on a landscape screen, then opens the game activity. Once the window first
 * gains focus, initScreen sizes a 1137x640 design area to the layout and centres it. startVideo
 * then places a VideoView by those fields and starts the next activity when playback ends.
 */
package xApp.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.nineoldandroids.view.animation.AnimatorProxy;

public class StartActivity extends Activity 	//程序界面 
{

	
	private LinearLayout llLayout;
	
	public int nRealityWidth;
	public int nRealityHeight;
	
	public int nEmptyWidth;
	public int nEmptyHeight;
	
	public int nScreenWidth;
	public int nScreenHeight;
	
	public int nNormalWidth = 1137;
	public int nNormalHeight = 640;
	
	
	/**
	 * Counts first-focus handling so the setup runs just once, not on every later focus regain.
	 */
	int nFSM = 0;
	
	
	static {		//加载libgame.so
		
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_start);
		
		llLayout = findViewById(R.id.layout);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		// Waiting for focus means the layout has been measured, so getWidth and getHeight give
		// real sizes instead of zero.
		if(hasFocus && nFSM == 0)
		{
			nFSM++;
			
			initScreen();	
			startVideo();
		}
	}
	

	/**
	 * 初始化必要的屏幕参数值
	 */
	private void initScreen() 
	{
		nScreenWidth = llLayout.getWidth();
		nScreenHeight = llLayout.getHeight();
		
		float fScreenScale = (float)nScreenHeight / nScreenWidth;
		float fNormalScale = (float)nNormalHeight / nNormalWidth;
		
		
		float fScale = 1.0f;
		// Scales to cover the screen, so one side may overflow: 1024x768 has ratio 0.75 ≥ 0.563,
		// giving scale 1.2 and a 1364x768 area.
		if(fScreenScale >= fNormalScale)
		{
			fScale = (float)nScreenHeight / nNormalHeight;
		}
		else if(fScreenScale < fNormalScale)
		{
			fScale = (float)nScreenWidth / nNormalWidth;
		}
		
		nRealityHeight = (int) (fScale * nNormalHeight + 0.5f);
		nRealityWidth = (int) (fScale * nNormalWidth + 0.5f);
		
		// Offsets centre the area and turn negative on overflow, e.g. (1024-1364)/2 = -170,
		// cropping both edges evenly.
		nEmptyHeight = (nScreenHeight - nRealityHeight) / 2;
		nEmptyWidth = (nScreenWidth - nRealityWidth) / 2;
	}
	
	//播放欢迎视频
	@SuppressLint("NewApi")
	private void startVideo() 
	{
		VideoView vvView = new VideoView(StartActivity.this);
		vvView.setLayoutParams(new ViewGroup.LayoutParams(nRealityWidth, nRealityHeight));
		llLayout.addView(vvView);
		vvView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
			public void onCompletion(MediaPlayer mp) 
			{
				//播放结束后跳转到游戏界面
				Intent iIntent = new Intent(StartActivity.this, tiandianfengbao.class);
				startActivity(iIntent);
			}
		});
		// View.setX and setY need API 11, so older versions position through the AnimatorProxy
		// wrapper.
		if(Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			AnimatorProxy.wrap(vvView).setX(nEmptyWidth);
			AnimatorProxy.wrap(vvView).setY(nEmptyHeight);
		} 
		else 
		{
			vvView.setX(nEmptyWidth);
			vvView.setY(nEmptyHeight);
		}
			
		Uri uUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.p_loding_2);
		vvView.setVideoURI(uUri);
					
		vvView.start();
	}
	
	
	/**
	 * Native method, bound through the library loaded in the static block.
	 */
	public static native void EndPay(int PayType);		//充值OK 

}
