/*
 * Builds a consumer client by passing the four service settings to the superclass init, so
 * construction throws whatever that init throws.
 */
package com.bea.plateng.patch;

public class DefaultPatchConsumerServicesImpl extends PatchConsumerServicesImpl {
    public DefaultPatchConsumerServicesImpl(String serviceNamespace, String serviceName,
        String portName, String wsdlLocation) throws PatchServicesException {
        super.init(serviceNamespace, serviceName, portName, wsdlLocation);
    }

}
