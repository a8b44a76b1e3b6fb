/*
 * Sortable list item that can merge another entry's data into itself.
 */
package com.bea.plateng.wizard.installer.instinfo;

interface ListEntry extends Comparable {
    void update(ListEntry entry);
}
