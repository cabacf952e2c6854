/*
 * Remote EJB home whose create() yields a new WSHandlerRemote bean reference.
 */
package psdi.iface.webservices;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WSHandlerHome
  extends EJBHome
{
  public WSHandlerRemote create()
    throws CreateException, RemoteException;
}
