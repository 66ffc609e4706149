/*
 * Wraps one TCP connection: connection opens the socket, sets its options, wraps its output stream
 * and starts a receive_thread that passes each read of up to 2048 bytes to the Callback. send and
 * disconnection share the object's lock, so a write never overlaps the close. When the read loop
 * ends, SifaActivity gets message 101 unless WaitRoom's m_bExit is set.
 */
package com.dortavia.cfr;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class easySocket {
	/**
	 * Measured in seconds, so 5 gives a 5000 ms connect timeout.
	 */
	public int connection_timeout = 5;
	public int polling_timeout = 60;
	public int Interrupt_timeout = 10;
	public String encoding = "EUC-KR";
 	/**
 	 * Set to a fixed message by each failing step of connection before it returns false.
 	 */
 	public String error = "";
 	private Callback callback = null;
 	private Socket socket = null;
	private PrintWriter out = null;
	private BufferedOutputStream outstream=null;
	private receive_thread receive_thread = new receive_thread();
	boolean onThead=true;
	/**
	 * receiveData holds len valid bytes from index 0 and is the reader's own buffer, refilled by
	 * the next read. Copy anything needed after receive returns.
	 */
	interface Callback {
		public void receive(int len,byte[] receiveData);
 	}
	public easySocket(GameSocket2 gameSocket,Callback callback) {
		this.callback = callback;
	}
	/**
	 * With no socket yet, returns true with a new reader thread running, or false after setting
	 * error.
	 */
	public Boolean connection(String ip, int port) {
		if (socket == null) {
			this.socket = new Socket();
			try {
				SocketAddress address = new InetSocketAddress(ip, port);
				this.socket.connect(address, this.connection_timeout * 1000);
				
			} catch (IOException e1) {
				e1.printStackTrace();
				// Clearing the socket lets the next call start over with a fresh one.
				this.socket = null;
				this.error="\u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc3d9\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc329\uc0bc\uc619\u5360\uc2f9\uc6b8\uc619\u5360\uc3d9\uc619\u5360\uc2f9\ub310\uc619.";
				return false;
			}

			try {
				this.socket.setKeepAlive(true);
				// 1024*50 asks for 51200-byte send and receive buffers.
				this.socket.setSendBufferSize(1024*50);
				this.socket.setReceiveBufferSize(1024*50);
				// A read can block for 600000 ms, ten minutes, before SocketTimeoutException is
				// thrown.
				this.socket.setSoTimeout(600000);
				this.socket.setTcpNoDelay(true);
			} catch (SocketException e) {
				e.printStackTrace();
				this.error="\u5360\uc3d9\uc619\u5360\uc3d9\uc619 \ud658\u5360\uc3d9\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc3d9\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc329\uc0bc\uc619\u5360\uc2f9\uc6b8\uc619\u5360\uc3d9\uc619\u5360\uc2f9\ub310\uc619.";
				return false;
			}


			try {
				outstream=new BufferedOutputStream(this.socket.getOutputStream());
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				this.error="\u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc2ed\ub310\uc619 \u5360\uc3d9\uc619\u5360\uc318\ub4f8\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619\u90fd\u6c42\u5360\ufffd";
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				this.error="\u5360\uc3d9\uc619\u5360\uc3d9\uc619\u5360\ufffd\u5360\uc3d9\uc619\uccb4 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc3d9\uc619\u5360\uc3d9\uc619 \u5360\uc329\uc0bc\uc619\u5360\uc2f9\uc6b8\uc619\u5360\uc3d9\uc619\u5360\uc2f9\ub310\uc619.";
				return false;
			}

			// A Thread can be started only once, so each new connection starts a new one.
			this.onThead = true;
			this.receive_thread = new receive_thread();
			this.receive_thread.start();
		}
		else {
			SocketAddress address = new InetSocketAddress(ip, port);
			try {
				this.socket.connect(address, this.connection_timeout * 1000);
			} catch (IOException e1) {
				e1.printStackTrace();
				return true;
			}
			
		}
		return true;
	}
	/**
	 * Does nothing when no socket is open.
	 */
	public void send(byte[] data,int len) {
		synchronized(this){
		if (this.socket != null) {
			try {
				outstream.write(data,0,len);
				outstream.flush();
			} catch (IOException e) {
			}
		}
		}
	}
	private void send_data(PrintWriter pw, char[] data,int len) {
		try {
			pw.write(data,0,len);
			pw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * shutdownInput makes a blocked read return -1. Together with the interrupt and onThead set to
	 * false, this ends the reader loop.
	 */
	public void disconnection() 
	{
		synchronized(this){
			try{
				if (this.socket != null)
				{
					this.socket.shutdownInput();
					this.socket.shutdownOutput();
					this.socket.close();
					this.socket = null;
				}
			}catch(IOException e) {
				e.printStackTrace();
			}
			if(this.receive_thread != null){
				if (this.receive_thread.isAlive()){
					this.receive_thread.interrupt();
				}
			}
			onThead=false;
		}
	}
	private class receive_thread extends Thread 
	{
		private byte[] byte_data = new byte[2048];
		private String data = null;
		private int size = 0;
		public void run() {
			// A SocketTimeoutException ends the loop only if the thread was interrupted; otherwise
			// the read is retried. Other IOExceptions end it.
			while (onThead) {
				try {
					this.size = socket.getInputStream().read(byte_data,0,2048);
					if (this.size >= 0) {
						callback.receive(this.size,this.byte_data);
						
					}
					else {
						// end of stream: the connection was closed
						break;
					}
					
				}
				catch (SocketTimeoutException e) {
					if (Thread.currentThread().isInterrupted()) {
						break;
					}
				}
				catch (UnsupportedEncodingException e) {
					break;
				}
				catch (IOException e) {
					
					break;
				}
			}
			// Reached however the loop ends, a disconnection call included.
			if (!WaitRoom.GetInstance().m_bExit) {
				SifaActivity.SendHandler(101,"");
			}
			
		}
	}
}
