/*
 * Declares a mutable list paired with a Swing ListModel view: getModel supplies the read side
 * while the other methods add, insert, remove, remove a range or replace elements by index or by
 * value.
 */
package com.bea.plateng.common.comdev;

import javax.swing.ListModel;

public interface ListModelResizeSupport
{
    ListModel getModel();

    void add(int index, Object element);//throws IndexOutOfBoundsException
    void addElement(Object element);
    void insertElementAt(Object element, int index);//throws IndexOutOfBoundsException

    Object remove(int index);//throws IndexOutOfBoundsException
    boolean removeElement(Object obj);
    void removeElementAt(int index);//throws IndexOutOfBoundsException
    void removeRange(int fromIndex, int toIndex);//throws IndexOutOfBoundsException

    Object set(int index, Object element);//throws IndexOutOfBoundsException

}
