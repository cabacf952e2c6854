/*
 * Remote EJB view of a web-service handler: a single call takes raw request bytes with binding,
 * endpoint, content-type, HTTP and SOAP header maps and a chunk size, and returns bytes.
 */
package psdi.iface.webservices;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;
import javax.xml.namespace.QName;

public interface WSHandlerRemote
  extends EJBObject
{
  public byte[] invoke(byte[] inbytes, String sInterfaceName, String sHttpMethod, String sBindingType, String sBindingURLPaths, String sConsumerReplyURL, String sConsumerFaultURL, String sContentType, Map<String, List<String>> requestHttpHeaders, int chunksize, Map<QName, List<String>> requestSOAPHeaders, Map<QName, List<String>> replySOAPHeaders)
    throws RemoteException;
}
