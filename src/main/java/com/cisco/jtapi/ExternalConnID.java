/*
 * Fieldless object used as a connection identifier.
 */
package com.cisco.jtapi;

public class ExternalConnID {
 
    ExternalConnID() {
    }
    
}
