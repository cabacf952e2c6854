/*
 * Client-side RMI-IIOP stub for the WSHandlerHome EJB home interface. Each method checks
 * Util.isLocal. When the servant is remote, it sends the call by operation name as a CORBA
 * request, reads the reply, and turns application exceptions into the declared EJB exceptions or
 * an UnexpectedException. When the servant is co-located, it gets the servant through
 * _servant_preinvoke and calls it directly, copying arguments, results and exceptions through the
 * ORB. Each path releases its reply or servant in finally. A RemarshalException or a null servant
 * makes the method call itself again.
 */
package psdi.iface.webservices;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _WSHandlerHome_Stub extends Stub implements WSHandlerHome
{
  public _WSHandlerHome_Stub() {}
  
  /**
   * Repository ids the ORB reads through _ids(); the first names this home interface, the second
   * its EJBHome parent.
   */
  private static final String[] _type_ids = { "RMI:psdi.iface.webservices.WSHandlerHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000" };
  
  /**
   * Returns a clone so callers cannot change the shared static array.
   */
  public String[] _ids() { return (String[])_type_ids.clone(); }
  
  /**
   * Creates a bean and returns its remote view; read_Object with the class narrows the reply
   * reference to WSHandlerRemote.
   */
  public WSHandlerRemote create() throws CreateException, RemoteException {
    if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        // The true flag asks for a reply, so _invoke waits for the server's answer or failure.
        OutputStream _out = _request("create", true);
        _in = (InputStream)_invoke(_out);
        WSHandlerRemote remote = (WSHandlerRemote)_in.read_Object(WSHandlerRemote.class);
        
        return remote;
      }
      catch (ApplicationException _ex)
      {
        _in = (InputStream)_ex.getInputStream();
        // An application exception starts with its repository id, which decides which declared
        // exception to rebuild from the rest of the stream.
        String _id = _in.read_string();
        
        // Only the CreateException id is rethrown as itself; any other id becomes an
        // UnexpectedException carrying that id.
        if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
          throw ((CreateException)_in.read_value(CreateException.class));
        }
        throw new UnexpectedException(_id);
      }
      catch (RemarshalException _rm) {
        // The ORB wants the call sent again, so the whole method reruns and builds a fresh
        // request.
        return create();
      }
      catch (SystemException ex)
      {
        // CORBA system errors are converted into RemoteException subtypes for the caller.
        throw Util.mapSystemException(ex);
      } finally {
        // Runs on every exit from the remote path so the reply stream goes back to the ORB.
        _releaseReply(_in);
      }
    }
    else {
      // Co-located path: asks the ORB for the servant under the same operation name, typed as
      // WSHandlerHome.
      ServantObject _so = _servant_preinvoke("create", WSHandlerHome.class);
      
      // A null servant means the direct call cannot be made now, so the method is entered again
      // and isLocal decides afresh.
      if (_so == null)
        return create();
      try
      {
        // The result is copied through the ORB so the caller gets the same value semantics as a
        // call over the wire.
        WSHandlerRemote _result = (WSHandlerRemote)Util.copyObject(((WSHandlerHome)_so.servant).create(), _orb());
        
        return _result;
      }
      catch (Throwable _ex)
      {
        // The exception is copied too, then only a CreateException is rethrown as-is; anything
        // else is wrapped by Util.wrapException.
        Throwable _orig = (Throwable)Util.copyObject(_ex, _orb());
        if ((_orig instanceof CreateException))
          throw ((CreateException)_orig);
        throw Util.wrapException(_orig);
      } finally {
        // Pairs with _servant_preinvoke and must run even when the servant throws.
        _servant_postinvoke(_so);
      }
    }
  }
  
  /**
   * Follows the create pattern, but EJBMetaData is read as a value type and no application
   * exception is declared, so every id becomes UnexpectedException.
   */
  public EJBMetaData getEJBMetaData() throws RemoteException { if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_EJBMetaData", true);
        _in = (InputStream)_invoke(_out);
        EJBMetaData _result = (EJBMetaData)_in.read_value(EJBMetaData.class);
        
        return _result;
      }
      catch (ApplicationException _ex)
      {
        _in = (InputStream)_ex.getInputStream();
        String _id = _in.read_string();
        throw new UnexpectedException(_id);
      }
      catch (RemarshalException _rm) {
        return getEJBMetaData();
      }
      catch (SystemException ex)
      {
        throw Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in);
      }
    }
    else {
      // EJBHome.class is passed because this operation belongs to the parent interface.
      ServantObject _so = _servant_preinvoke("_get_EJBMetaData", EJBHome.class);
      
      if (_so == null)
        return getEJBMetaData();
      try
      {
        EJBMetaData _result = (EJBMetaData)Util.copyObject(((EJBHome)_so.servant).getEJBMetaData(), _orb());
        
        return _result;
      }
      catch (Throwable _ex) {
        throw Util.wrapException((Throwable)Util.copyObject(_ex, _orb()));
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }
  
  public HomeHandle getHomeHandle() throws RemoteException { if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_homeHandle", true);
        _in = (InputStream)_invoke(_out);
        // HomeHandle is read as an abstract interface, so the reply may hold either an object
        // reference or a value.
        HomeHandle _result = (HomeHandle)_in.read_abstract_interface(HomeHandle.class);
        
        return _result;
      }
      catch (ApplicationException _ex)
      {
        _in = (InputStream)_ex.getInputStream();
        String _id = _in.read_string();
        throw new UnexpectedException(_id);
      }
      catch (RemarshalException _rm) {
        return getHomeHandle();
      }
      catch (SystemException ex)
      {
        throw Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in);
      }
    }
    else {
      ServantObject _so = _servant_preinvoke("_get_homeHandle", EJBHome.class);
      
      if (_so == null)
        return getHomeHandle();
      try
      {
        HomeHandle _result = (HomeHandle)Util.copyObject(((EJBHome)_so.servant).getHomeHandle(), _orb());
        
        return _result;
      }
      catch (Throwable _ex) {
        throw Util.wrapException((Throwable)Util.copyObject(_ex, _orb()));
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }
  
  /**
   * Removes a bean by handle; the operation name carries the parameter type to tell it apart from
   * remove(Object).
   */
  public void remove(Handle handle) throws RemoteException, RemoveException
  {
    if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("remove__javax_ejb_Handle", true);
        // The handle is written as an abstract object, matching how HomeHandle is read in replies.
        Util.writeAbstractObject(_out, handle);
        // A normal reply is not read because the method returns nothing.
        _invoke(_out);

        return;
      }
      catch (ApplicationException _ex)
      {
        _in = (InputStream)_ex.getInputStream();
        String _id = _in.read_string();
        
        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
          throw ((RemoveException)_in.read_value(RemoveException.class));
        }
        throw new UnexpectedException(_id);
      }
      catch (RemarshalException _rm) {
        // After the resent call returns, control passes finally and the method ends normally.
        remove(handle);
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in);
      }
    }
    else {
      ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", EJBHome.class);
      
      if (_so == null) {
        remove(handle);
        return;
      }
      try
      {
        // The handle is copied before the direct call so the servant works on its own copy, as it
        // would remotely.
        Handle handleCopy = (Handle)Util.copyObject(handle, _orb());
        ((EJBHome)_so.servant).remove(handleCopy);
      }
      catch (Throwable _ex) {
        Throwable _orig = (Throwable)Util.copyObject(_ex, _orb());
        if ((_orig instanceof RemoveException))
          throw ((RemoveException)_orig);
        throw Util.wrapException(_orig);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  
  /**
   * Removes a bean by primary key; the key is sent as a CORBA any because its static type is only
   * Object.
   */
  public void remove(Object primaryKey) throws RemoteException, RemoveException {
    if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("remove__java_lang_Object", true);
        Util.writeAny(_out, primaryKey);
        _invoke(_out);

        return;
      }
      catch (ApplicationException _ex)
      {
        _in = (InputStream)_ex.getInputStream();
        String _id = _in.read_string();
        
        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
          throw ((RemoveException)_in.read_value(RemoveException.class));
        }
        throw new UnexpectedException(_id);
      }
      catch (RemarshalException _rm) {
        remove(primaryKey);
      } catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in);
      }
    }
    else {
      ServantObject _so = _servant_preinvoke("remove__java_lang_Object", EJBHome.class);
      
      if (_so == null) {
        remove(primaryKey);
        return;
      }
      try
      {
        // Copies the key before the co-located call, the same way the handle overload does.
        Object primaryKeyCopy = Util.copyObject(primaryKey, _orb());
        ((EJBHome)_so.servant).remove(primaryKeyCopy);
      }
      catch (Throwable _ex) {
        Throwable _orig = (Throwable)Util.copyObject(_ex, _orb());
        // Only a RemoveException keeps its type; every other throwable is wrapped before it
        // reaches the caller.
        if ((_orig instanceof RemoveException))
          throw ((RemoveException)_orig);
        throw Util.wrapException(_orig);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
}
