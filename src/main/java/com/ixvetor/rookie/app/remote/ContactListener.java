package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.ContactEntity;

import java.util.List;

//常用联系人监听器
public interface ContactListener {
    /**
     * 常用联系人不为空
     * @param contacts 常用联系人集合
     */
    public void haveContacts(List<ContactEntity> contacts);

    /**
     * 常用联系人为空
     */
    public void haveNoContacts();

    /**
     * 网络交互出错
     */
    public void httpErr();

    /**
     * 获取常用联系人的结果错误
     */
    public void resultErr();
}
