/*
 * Implemented by list rows such as EmptyBean and the expert DataListBean so that each row reports
 * its view type through a ViewHolderFactory.
 */
package app.model;

import app.factory.ViewHolderFactory;

public interface TypeResolver {

    int type(ViewHolderFactory factory);
}
