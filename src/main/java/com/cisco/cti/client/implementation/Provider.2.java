package com.cisco.cti.client.implementation;

import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.client.TimeoutException;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.Request;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Provider implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger
{
    private Token shutdownToken;
    private Token stateToken = new Token();
    private boolean closed;
    private String[] serverNames;
    private String serverName;
    private String currentServerName;
    private String login;
    private Socket rawSocket;
    private ReceiveThread receiveThread;
    private Provider$EventThread eventThread;
    private Provider$HeartbeatSendThread heartbeatSendThread;
    private Provider$HeartbeatReceiveThread heartbeatReceiveThread;
    private Provider$DeviceLineUpdateThread deviceLineUpdateThread;
    private Provider$ProviderRetryThread providerRetryThread;
    private ResponseTable responseTable;
    private MessageOutputStream outputStream;
    private ICCNProviderEvents providerEvents;
    private Hashtable lineMap;
    private CallMap callMap;
    private final boolean configFlag;
    private final long defaultTimeout;
    private String unconnectedStatus;
    private String appInfo = null;
    private final int openRetries;
    private boolean firstOpen = true;
    private boolean active = false;
    private final String loginPrefix;
    private String fullLogin;
    private String openedLogin;
    private String capfServer;
    private String certificatePath;
    private String instanceId;
    private String certificatePassword = null;
    private final int retryDelay;
    private Hashtable objectTable;
    private boolean check;
    private Provider$RetryFetchThread retryFetchThread;
    private VectorLight itemList = new VectorLight();
    private String clientCertificate;
    private String serverCertificate;
    private String password;
    CTITraceModule traceModule;
    // connect timeout in seconds, 0 means no timeout
    private final int connectTimeout;
    private String ssoTicket;
    private int ssoTicketType;
    int eventCount;
    private int serverIndex = 0;
    private boolean retrySameServer = false;

    final int sendRequest(Request request) throws CCNException
    {
        if (closed || !active)
            throw new OutOfServiceException();
            
        try {
            responseTable.expectResponse(request.sequenceNumber);
            sendMessage(request);
            return request.sequenceNumber;
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            throw new OutOfServiceException(throwable.toString());
        }
    }

    final void sendRequestNoResult(Request request) throws CCNException
    {
        if (closed || !active)
            throw new OutOfServiceException();

        try {
            responseTable.expectEvent(request.sequenceNumber);
            sendMessage(request);
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            throw new OutOfServiceException(throwable.toString());
        }
    }

    final void sendMessage(Message message) throws IOException
    {
        if (traceModule.protocolDebugTraceEnabled())
            traceModule.protocolDebugTrace(this + " [" + Thread.currentThread().getName() + "]" + " sending: " + message);

        try {
            outputStream.write(message);
            outputStream.flush();
            eventCount =0;
        } catch (IOException e) {
            if (traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace(this + " IOException : " + e);

            throw new IOException();
        }
    }

    final Object receiveResponse(int sequenceNumber, Class responseType) throws CCNException
    {
        return receiveResponseWithTimeout(sequenceNumber, responseType, defaultTimeout);
    }

    final Object receiveResponseWithTimeout(int sequenceNumber, Class responseType, long timeout) throws CCNException
    {
        Response response = responseTable.waitForResponse(sequenceNumber, timeout);

        if (response == null) {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " receiveResponse: timed out waiting " + timeout +
                                       " milliseconds for " + responseType.getName() +
                                       " sequenceNumber= " + sequenceNumber);
            throw new TimeoutException();
        }

        if (!response.getClass().equals(responseType)) {
            if (response instanceof FailureResponse) {
                FailureResponse failureResponse = (FailureResponse) response;
                if (failureResponse.result >= -2147023175 && failureResponse.result <= -2147023169) {
                    clearState();
                } else if (failureResponse.result == -1914896383) {
                    throw new OutOfServiceException();
                } else {
                    throw new CCNException(failureResponse.result, failureResponse.description);
                }
            } else {
                if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " receiveResponse: expected response of type " + responseType.getName() +
                                           ", got response " + response);
            }
        }

        if (response.getClass().equals(responseType) && ((Response) response).result != 0)
            throw new CCNException(((Response) response).result);

        return response;
    }

    private final void releaseResources()
    {
        try {
            if (receiveThread != null)
                receiveThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            receiveThread = null;
        }

        try {
            if (eventThread != null)
                eventThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            eventThread = null;
        }

        try {
            if (heartbeatSendThread != null)
                heartbeatSendThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            heartbeatSendThread = null;
        }

        try {
            if (heartbeatReceiveThread != null)
                heartbeatReceiveThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            heartbeatReceiveThread = null;
        }

        try {
            if (deviceLineUpdateThread != null)
                deviceLineUpdateThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            deviceLineUpdateThread = null;
        }

        try {
            if (retryFetchThread != null)
                retryFetchThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            retryFetchThread = null;
        }

        try {
            if (outputStream != null)
                outputStream.close();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            outputStream = null;
        }

        try {
            if (rawSocket != null)
                rawSocket.close();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            rawSocket = null;
        }
    }

    // shuts the provider down; only the first caller that takes the token does the work

    private final void clearState()
    {
        if (shutdownToken.take()) {
            if (traceModule.miscDebugTraceEnabled())
                traceModule.miscDebugTrace(this + " shutting down.");

            closed = true;

            try {
                if (providerRetryThread != null)
                    providerRetryThread.shutdown();
            } catch (Throwable throwable) {
                ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            } finally {
                providerRetryThread = null;
            }

            releaseResources();

            if (traceModule.miscDebugTraceEnabled())
                traceModule.miscDebugTrace(this + " finished shutting down.");
        }
    }

    public String getCurrentServerName()
    {
        return currentServerName;
    }

    // server name is a list of servers separated by commas

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
        this.unconnectedStatus = serverName + ":UNCONNECTED";

        serverNames = splitServerNames(serverName);
    }

    private String[] splitServerNames(String serverName)
    {
        VectorLight names = new VectorLight();

        StringTokenizer tokenizer = new StringTokenizer(serverName, ",");

        while (tokenizer.hasMoreTokens()) {
          String token = (tokenizer.nextToken()).trim();
          names.addElement(token);
        }

        int nameCount = names.size();

        String[] retVal = new String[nameCount];

        if (nameCount > 0)
            names.copyInto(retVal);

        return retVal;
    }

    private String nextServerName()
    {
        if (serverNames == null || serverNames.length == 0)
            return null;

        // step back one position so the same server is tried again
        if (retrySameServer == true) {
            if (serverIndex == 0) {
                serverIndex = serverNames.length - 1;
            } else {
                serverIndex--;
            }
            retrySameServer = false;
        }

        String retVal = serverNames[serverIndex];

        if (serverNames.length > 1)
            serverIndex = ++serverIndex % serverNames.length;

        return retVal;
    }
    //User name of Logged-in user
    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;

        this.fullLogin = loginPrefix + login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        if (password != null) 
            this.password = password;     
         
    }

    public String getAppInfo()
    {
        return appInfo;
    }

    public void setAppInfo(String appInfo)
    {
        if (this.appInfo == null) {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application did not set appinfo, creating default");
        } else {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application supplied appinfo is " + appInfo);
        }

        this.appInfo = appInfo;
    }

    public void setSSOTicket( String ssoTicket, int ssoTicketType ) 
    {
       if( ssoTicket == null ) {    
          if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application did not set SSO ticket/cookie");
       }
       else {
          try {           
              this.ssoTicket = ssoTicket;
              this.ssoTicketType = ssoTicketType;
              if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " application set SSO ticket (" + ssoTicket.length() +" bytes)" );
          } catch(java.lang.Exception e) {
                if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " Exception in setPassword " + e);
          }
       }
    }
    public void setClientCertificate(String clientCertificatePath) {
        clientCertificate= clientCertificatePath;
    }

       public  String getClientCertificate() {
           return clientCertificate;
       }

      public void setServerCertificate(String serverCertificatePath) {
         serverCertificate= serverCertificatePath;
      }

   public  String getServerCertificate() {
       return serverCertificate;
   }


    public synchronized void Open(ICCNProviderEvents callback) throws CCNException
    {
        openedLogin = fullLogin;

        if (traceModule.ctiImplDebugTraceEnabled()) {
            traceModule.ctiImplDebugTrace(
                this + " Opening server \"" + serverName + "\"" + " login \"" + login + "\"");
            traceModule.ctiImplDebugTrace(this + " ProviderID = " + getProviderID());
        }

        providerEvents = callback;

        callMap       = new CallMap();
        lineMap       = new Hashtable();
        objectTable = new Hashtable();

        // step through our list of cti servers until one works

        boolean opened = false;

        int attempts = 0;

        while (!opened && attempts < serverNames.length) {

            try {
                tryOpen();
                opened = true;
            } catch (CCNException exception) {

                // some errors are fatal, some can be retried

                int hResult = exception.getHResult();
                if (hResult == -1932787632 ||
                    hResult == -1932787616 ||
                    hResult == -1932787617 ||
                    hResult == -1932787618 ||
                    hResult == -1932787504 ||
                    hResult == -1932787503 ||
                    hResult == -1932787595 ||
                    hResult == -1932787628 ||
                    hResult == -1932787432 ||
                    hResult == -1932787431 ||
                    hResult == -1932787427 ||
                    hResult == -1932787426 ||
                    hResult == -1932787425 ||
                    hResult == -1932787387 ||
                    hResult == -1932787403 ||
                    hResult == -1932787400 ||
                    hResult == -1932787388 ||
                    hResult == -1932787390) {

                    throw exception;
                }

                else if(hResult == -1932787497) {
                    if(traceModule.miscDebugTraceEnabled()) {
                        traceModule.miscDebugTrace(this + " retry-opening at same node, got exception with error " + "CTIERR_DUPLICATE_CERTIFICATE_USED " + "CCNException = " + exception);
                    }
                    retrySameServer = true;


                }else if(hResult == -1932787495 ||
                        hResult == -1932787496) {                    
                    if(traceModule.miscDebugTraceEnabled()) {
                        traceModule.miscDebugTrace(this + " got exception with error " + "CTIERR_CERTIFICATE_COMPROMISED or CTIERR_INVALID_CERTIFICATE_USED " + "CCNException = " + exception);
                    }
                    throw exception;
                }

                // on the last server every error except -1932787515 ends the open
                if ((-1932787515 != hResult) && (attempts == serverNames.length - 1) &&
                    !retrySameServer) {
                    throw exception;
                }
                else
                {
                    if(retrySameServer == false) {
                        attempts++;
                    }
                }
            }
        }

        if (firstOpen)
            firstOpen = false;

        // start open retry thread

        providerRetryThread = new Provider$ProviderRetryThread(this, openRetries, retryDelay);
        providerRetryThread.start();
    }

    public final Socket createSSLSocket(String CCMServer) throws IOException

    {
        if (ssoTicketType == 2) {
            if (traceModule.ctiImplDebugTraceEnabled()) 
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket for SSO Cookie");
        }
        else if(ssoTicketType == 3){
            if (traceModule.ctiImplDebugTraceEnabled()) 
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket for SSO Oauth Token");    
        }
        else {
            
            if(traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket with UserName=" + login
                                + " InstanceID=" + instanceId +  " CAPFServer=" + 
                                capfServer + " certificatePath="+certificatePath);        
        }
          
        SSLSocket mySocket=null;
        SSLSocketFactory factory=null;
        StringBuffer certificateLog = new StringBuffer();

        if( ssoTicketType == 2 || 
            ssoTicketType == 3) { 
            factory = JTAPISSLSocketFactory.getFactoryInstance(certificatePassword, certificateLog, this.check, serverCertificate, clientCertificate);            
        }   
        else {
        factory = JTAPISSLSocketFactory.getFactoryInstance(certificatePath, certificatePassword, capfServer, login, instanceId, certificateLog, this.check);
        }

        if(traceModule.ctiImplDebugTraceEnabled()) {
             traceModule.ctiImplDebugTrace(this + certificateLog.toString());
        }       
        
        try {
                 //Set SSL Protocol
                 String[] protocolList = {"TLSv1","TLSv1.1","TLSv1.2"};
                 //Set SSL Cipher
                 String[] cipherList = {"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
                                        "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                                        "TLS_RSA_WITH_AES_128_CBC_SHA"};
                
                 mySocket = (SSLSocket) factory.createSocket();

                 InetSocketAddress address = new InetSocketAddress(CCMServer, 2749);

                 if (connectTimeout == 0)
                     mySocket.connect(address); 
                 else {                
                     mySocket.connect(address, connectTimeout * 1000);   
                 }       
                                    
                 mySocket.addHandshakeCompletedListener(new JTAPITLSHandshakeCompletedListener(this.traceModule));
                 mySocket.setEnabledProtocols(protocolList);                 
                 mySocket.setEnabledCipherSuites(cipherList);
                 mySocket.setNeedClientAuth(true);
                                    
                 mySocket.startHandshake();
             }
        
            catch(Exception ex ) {
                    traceModule.errorTrace(this + "provider.createSSLSocket: Caught exception while creating  socket" + ex);
                    this.logApplicationException(ex);            
            }
             return mySocket;
         }
}
