/*
 * Lets HttpClient open https connections on the platform's default SSLSocketFactory. connectSocket
 * first makes a plain TCP connection and then wraps it in TLS through createLayeredSocket. That
 * method turns on host name checking and finishes the handshake before returning, so certificate
 * or name failures surface as an IOException from connect.
 */
package com.ixvetor.rookie.app.remote;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * https连接: 系统自带的 org.apache.http.conn.ssl 类与 HttpClient 4.5 的同名类冲突,
 * 所以不用 SSLConnectionSocketFactory, 直接用系统默认的 SSLSocketFactory
 */
final class HttpsSocketFactory implements LayeredConnectionSocketFactory {

	private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	@Override
	public final Socket createSocket(HttpContext context) throws IOException {
		return new Socket();
	}

	@Override
	public final Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
			InetSocketAddress localAddress, HttpContext context) throws IOException {
		// HttpClient may pass in its own unconnected socket; if it doesn't, a plain one from
		// createSocket is used.
		Socket sock = socket != null ? socket : createSocket(context);
		if (localAddress != null) {
			sock.bind(localAddress);
		}
		sock.connect(remoteAddress, connectTimeout);
		// A socket that is already TLS needs no second layer.
		if (sock instanceof SSLSocket) {
			return sock;
		}
		return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
	}

	@Override
	public final Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
			throws IOException {
		// The final true makes closing the TLS socket also close the TCP socket it wraps.
		SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, target, port, true);
		// 握手时校验证书上的主机名
		SSLParameters sslParams = sslSocket.getSSLParameters();
		sslParams.setEndpointIdentificationAlgorithm("HTTPS");
		sslSocket.setSSLParameters(sslParams);
		sslSocket.startHandshake();
		return sslSocket;
	}
}
