/*
 * Splits incoming datagrams by a session flag. Real-time datagrams are queued for the run thread,
 * which passes each one to the reply method of its session's protocol handle, found through the
 * CmdManager. All other datagrams wait in a second queue until a caller polls for them. This
 * object's monitor guards both queues and carries the wait/notify signal between addDatagram,
 * terminateQueueThread and run.
 */
package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

public class DatagramQueue implements Runnable, CssConstants, CmdMgrConstants, DeviceConstants, DeviceErrorCodes {
	private Vector m_datagrams;
	private Vector m_realTimedatagrams;
	private boolean m_isActive = true;
	private CmdManager m_manager;
	
   public DatagramQueue(CmdManager g_manager) {
   	Audit.audit(1011, this.toString(), "Enter Constructor of DatagramQueue");
		m_datagrams = new Vector();
		m_realTimedatagrams = new Vector();
		m_manager = g_manager;
		Audit.audit(1012, this.toString(), "Exit Constructor of DatagramQueue Class");
	}

	public void run() {
		Datagram datagram;
		
		// Each pass waits for a notify from addDatagram or terminateQueueThread, unless a real-time
		// datagram is already queued or termination was asked for, then drains the real-time queue.
		while(m_isActive) {
			synchronized(this) {
				try {
					if(m_isActive && m_realTimedatagrams.isEmpty())
						wait();
				}
				catch(InterruptedException e) {
               Audit.audit(1001, this.toString(), "sendDatagram:Wait timer expired. " + e);
				}
				catch(IllegalMonitorStateException e) {
					Audit.audit(1001, this.toString(), "sendDatagram:Current thread is not the owner of the object's monitor. " + e);
				}
			}
			    
			while(!(m_realTimedatagrams.isEmpty()))
			{
				try {
					synchronized(this) {
						// The head is removed under the lock and reply is called outside it, so
						// addDatagram can keep queueing while a reply is being sent.
						datagram = (Datagram) m_realTimedatagrams.elementAt(0);
						m_realTimedatagrams.removeElementAt(0);
				   }
					m_manager.getDeviceSessions().getProtocolHandle(datagram.getSessionID()).reply(datagram);
				}
				catch(ArrayIndexOutOfBoundsException e) {
					Audit.audit(1002, this.toString(), "Array Index out of bounds in m_datagrams. " + e);    
				}
				catch(NotFoundException e) {
					// The datagram has already been removed, so one whose session ID has no handle
					// is dropped after logging.
					Audit.audit(1002, this.toString(), "CmdManager:doOperation: Can't find protocol handle from session id.");
				}
			}
		}
	}
	
	/**
	 * Returns 0, or -5 if notify fails; only real-time datagrams wake the thread.
	 */
	public int addDatagram(Datagram datagram) {
	   int errorCode = 0;
		short flags = 0;

		flags = datagram.getSessionFlags();

		synchronized(this) {
			// Real-time datagrams (flag bit 0) are handed to the queue thread
			if((flags & REAL_TIME_FLAG) != 0) {
				m_realTimedatagrams.addElement(datagram);
				try {
					notify();
				}
				catch(IllegalMonitorStateException e) {
					Audit.audit(1001, this.toString(), "sendDatagram:Current thread is not the owner of the object's monitor. " + e);
					errorCode = -5;
				}
			}
		   else {
				m_datagrams.addElement(datagram);
		   }
      }

		return errorCode;
   }
   /**
    * Clears both queues and wakes the thread, which leaves its loop at the next check of
    * m_isActive.
    */
   public void terminateQueueThread() {
   	m_isActive = false;
		m_datagrams.clear(); 
		m_realTimedatagrams.clear(); 
		synchronized(this) {
			try {
				notify();
			}
			catch(IllegalMonitorStateException e) {
				Audit.audit(1001, this.toString(), "terminateQueueThread:Current thread is not the owner of the object's monitor. " + e);
			}
		}
   }	
	/**
	 * Looks only at the head of the polled queue. A head with a matching session ID is removed and
	 * returned; any other head is removed and null is returned. A null result therefore means
	 * either an empty queue or a discarded mismatch, and st is used only in the log.
	 */
	public Datagram getReplyIfAvailable(byte sid, byte st) {
		Datagram reply = null;
		synchronized(this) {
			if(!(m_datagrams.isEmpty())) {
				reply = (Datagram) m_datagrams.elementAt(0);
				if(sid == reply.getSessionID()) {
					m_datagrams.removeElementAt(0);				
					return reply;
				}
				// A datagram for another session is discarded
				Audit.audit(1001, this.toString(), "getReplyIfAvailable: invalid datagram was received session ID:" + sid + " session type:" + st + " datagram session ID:" + reply.getSessionID() + " datagram session type:" + reply.getSessionType());
				m_datagrams.removeElementAt(0);
			}
		}
		return null;
	}
	public void clearReplyQueue() {
		synchronized(this) {
			m_datagrams.clear();			
		}
	}
	
}
