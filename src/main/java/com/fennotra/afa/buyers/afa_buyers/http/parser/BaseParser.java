package com.fennotra.afa.buyers.afa_buyers.http.parser;

import java.lang.reflect.Type;

/**
 * 把json 解析成实体类
 */

public interface BaseParser {

    <T> T parser(String s, Type type) throws Exception;
}
