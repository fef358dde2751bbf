/*
 * Serves two roles. Instances built by the static factories wrap a cause with a category byte and
 * an int code. The instance from getAppExceptionHandler is installed by AppContext.onCreate as the
 * default uncaught-exception handler. It builds a text crash report from the top activity, sends
 * it on an ErrorReportThread, waits three seconds and kills the process. When no report is made,
 * it hands the throwable to the previous default handler if one exists.
 */
package com.ixvetor.rookie.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.ixvetor.rookie.app.remote.DebugSubmitter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.http.HttpException;

/*
 * 
 * 应用程序异常类：用于捕获异常和上报错误信息
 * 
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {
	private static final boolean Debug = false;

    /**
     * Category values stored in type by the factory methods below.
     */
    public final static byte TYPE_NETWORK	= 0x01;
    public final static byte TYPE_SOCKET	= 0x02;
    public final static byte TYPE_HTTP_CODE	= 0x03;
	public final static byte TYPE_HTTP_ERROR= 0x04;
    public final static byte TYPE_XML	 	= 0x05;
    public final static byte TYPE_IO	 	= 0x06;
    public final static byte TYPE_RUN	 	= 0x07;

    private byte type;
    private int code;
    /**
     * Captured only by the no-argument constructor; it is null in instances made by the factories.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;//系统中原有的未捕获异常处理类

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    /**
     * Builds lines for version name and code, Android release and device model, and the message,
     * then one line per stack frame of ex; causes are not included. The context's application must
     * be an AppContext, or the cast throws ClassCastException.
     */
    private String getCrashReport(Context context, Throwable ex) {
        final PackageInfo pinfo = ((AppContext)context.getApplicationContext()).getPackageInfo();
        final StringBuffer exceptionStr = new StringBuffer();
        exceptionStr.append("Version: "+pinfo.versionName+"("+pinfo.versionCode+")\n");
        exceptionStr.append("Android: "+ Build.VERSION.RELEASE+"(" + Build.MODEL + ")\n");
        exceptionStr.append("Exception: "+ex.getMessage()+"\n");
        StackTraceElement[] elements = ex.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            exceptionStr.append(elements[i].toString()+"\n");
        }
        return exceptionStr.toString();
    }

    /**
     * 自定义的异常处理：生成崩溃报告并在后台线程中上报
     * @param ex
     */
    private boolean handleException(Throwable ex) {
        // Returns false, so the caller can fall back, when there is nothing to report or no
        // activity on the stack. Otherwise it starts the upload thread and returns true without
        // waiting for it.
        if (ex == null ) {
            return false;
        }
        ActivityStack.getInstance();
        final Activity top = ActivityStack.getTopActivity();
        if (top == null) {
            return false;
        }
        final String crashReport = getCrashReport(top, ex);
        new ErrorReportThread(this, crashReport).start();
        return true;
    }

	/**
	 * Reads the current default handler at construction. AppContext.onCreate builds this object as
	 * the argument to setDefaultUncaughtExceptionHandler, so the previous handler is captured
	 * before it is replaced.
	 */
	private AppException() {
		super();
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	/**
	 * Used by the factories; excp may be null, as in http(int).
	 */
	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public int getType() {
		return this.type;
	}
 
	/**将异常信息写入到本地log文件中*/
	public void saveErrorLog(Exception excp) {
		// Appends a dashed line with the local time, followed by the full stack trace, to
		// errorlog.txt under RookieSend/Log on external storage, creating the folder and file as
		// needed. Nothing is written when storage is not mounted, and any failure is printed and
		// swallowed.
		String errorlog = "";
		String filename = "errorlog.txt";
	 	String path = "";
	 	String sdRoot = "/RookieSend/Log/";
	 	
	 	FileWriter fw = null;
    	PrintWriter pw = null;
	 	try  {
	 		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		 		path = Environment.getExternalStorageDirectory().getAbsolutePath() + sdRoot;
		 		File dir = new File(path);
		 		if(!dir.exists()){
		 			dir.mkdirs();
		 		}
		 		errorlog = path+filename;
		 	}
		 	if(errorlog=="") return;
			File file = new File(errorlog);
			if(!file.exists()) file.createNewFile();
			fw = new FileWriter(file,true);
			pw = new PrintWriter(fw);
			pw.println("--------------------"+(new Date().toLocaleString())+"---------------------");
			excp.printStackTrace(pw);
			pw.close();
			fw.close();
        }catch(Exception e){
    		e.printStackTrace();
        }finally{
        	// Closing again here covers the exception path, where the closes inside try were
        	// skipped.
        	if(pw != null)pw.close();
        	if(fw != null){try {
				fw.close();
			} catch (IOException e) {
			}}
        }
	}
	
	/**
	 * 将错误报告上报到服务器
	 */
	final void sendErrInfoToServer(String data) {
		// Called from ErrorReportThread rather than from the crashing thread.
		new DebugSubmitter().submitDebugLog(data);
	}

	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE,code, null);
	}
	
	public static AppException http(Exception excp) {
		return new AppException(TYPE_HTTP_ERROR,0,excp);
	}

	/**
	 * UnknownHostException is itself an IOException, so it must be tested before the general
	 * IOException branch; anything that is not an IOException becomes TYPE_RUN.
	 */
	public static AppException io(Exception excp) {
		if(excp instanceof UnknownHostException || excp instanceof ConnectException){
			return new AppException(TYPE_NETWORK,0,excp);
		}else if(excp instanceof IOException){
			return new AppException(TYPE_IO,0,excp);
		}
        return run(excp);
    }
	
	public static AppException network(Exception excp) {
		// ConnectException extends SocketException, so this check has to precede the socket
		// branch, or connection failures would be typed as socket errors. Anything unmatched is
		// treated as an HTTP error.
		if(excp instanceof UnknownHostException || excp instanceof ConnectException) {
			return new AppException(TYPE_NETWORK,0,excp);
		}
		if(excp instanceof HttpException){
			return http(excp);
		}
		if(excp instanceof SocketException){
			return socket(excp);
		}
		return http(excp);
	}

	public static AppException socket(Exception excp) {
		return new AppException(TYPE_SOCKET,0,excp);
	}

	public static AppException xml(Exception excp) {
		return new AppException(TYPE_XML,0,excp);
	}

    public static AppException run(Exception excp){
        return new AppException(TYPE_RUN,0,excp);
    }


    /**
     * 当未捕获的异常发生时调用
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // Delegates only when no report was made and a prior handler exists. Every other case,
        // including an unreported throwable with no prior handler, goes to the wait-and-kill
        // branch.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果自定义的没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //等上报线程把崩溃报告发出去，再结束进程
            try {
                // The wait is fixed; a send that takes longer than three seconds is cut off by
                // killProcess below.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }
}
