/*
 * Carries one int, emptyType, set in the constructor and changeable later. Its TypeResolver item
 * type is delegated to the factory's getItemType(this) rather than fixed here.
 */
package com.landemex.android.Utils.GsonBean;

import app.factory.ViewHolderFactory;
import app.model.TypeResolver;

public class EmptyBean implements TypeResolver {
    private int emptyType;
    public EmptyBean(int emptyType){
        this.emptyType = emptyType;
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    @Override
    public int type(ViewHolderFactory factory) {
        return factory.getItemType(this);
    }
}
