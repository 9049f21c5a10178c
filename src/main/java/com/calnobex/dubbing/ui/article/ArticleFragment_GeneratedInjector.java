package com.calnobex.dubbing.ui.article;

/**
 * Hook through which the dependency injector fills the injected members of an ArticleFragment.
 */
public interface ArticleFragment_GeneratedInjector {
  void injectArticleFragment(ArticleFragment articleFragment);
}
