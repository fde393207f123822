package com.beltator.mgolf.usercenter;

import com.handmark.pulltorefresh.library.f;

/**
 * 分页加载监听
 */
class EvaluationLoadListener implements f {

    final GroupVouchersNoUse activity;

    EvaluationLoadListener(GroupVouchersNoUse activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

}
